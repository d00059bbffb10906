// Stand-in for a fragment strict-mode violation; only code no job reaches (DispatchTask 8) throws it.
package strictmode

class StrictModeViolation(message: String?) : RuntimeException(message)
