// Stand-in for the app's video lifecycle callbacks of a native ad (the stand-in SDK plays no video).
package app.stock2

class AdVideoCallbacks
