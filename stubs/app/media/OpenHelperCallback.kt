// Stand-in for an open-helper callback type that only code no job reaches (PackageHelper) names.
package app.media

interface OpenHelperCallback : DatabaseCallback
