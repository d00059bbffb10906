package app.result

import kotlin.random.Random

/**
 * Supplies a random request code that is at least 65536.
 */
internal object RequestCodeSupplier : () -> Int  {
    /**
     * nextInt gives 0..MAX_VALUE-65536, so the sum spans 65536..Int.MAX_VALUE without overflowing.
     */
    override fun invoke(): Int = Random.nextInt(Integer.MAX_VALUE - 65536 + 1) + 65536
}
