// Stand-in for a logger type that only code no job reaches (PackageHelper) names.
package app.service

class HostLogger
