// Stand-in for an open-helper factory that only code no job reaches (PackageHelper) implements.
package app.media

interface OpenHelperFactory {
    fun createOpenHelper(configuration: AudioSpatializerHelper): OpenHelper
}
