// Stand-in for a database callback type that only code no job reaches (AudioSpatializerHelper) names.
package app.media

interface DatabaseCallback
