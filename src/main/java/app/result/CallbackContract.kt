/*
 * Pairs a z_2 callback with an a_2 contract in one immutable holder.
 */
package app.result

import F1.a_2
import androidx.fragment.app.z_2

class CallbackContract(
    val callback: z_2,
    val contract: a_2
)
