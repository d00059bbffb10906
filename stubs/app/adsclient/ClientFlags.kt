// Stand-in for the ad SDK's flag store: every flag reads false.
package app.adsclient

class ClientFlags {
    class FlagReader {
        fun a(flag: Any?): Any = false
    }

    val flagReader = FlagReader()

    companion object {
        @JvmField val instance = ClientFlags()
    }
}
