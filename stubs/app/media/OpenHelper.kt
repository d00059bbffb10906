// Stand-in for an open-helper type that only code no job reaches (PackageHelper) names.
package app.media

interface OpenHelper
