// Stand-in for the ad SDK's ad request (the no-argument form is the builder).
package app.adsclient

class AdRequestData() {
    val deviceIds: Any = HashSet<String>()

    constructor(builder: AdRequestData) : this() {
        (deviceIds as HashSet<String>).addAll(builder.deviceIds as HashSet<String>)
    }
}
