package ly.img.android.pesdk.utils

/**
 * A [Thread] that runs [block] with a [TerminableLoop] that the block checks to know when to end.
 */
class TerminableThread(private val block: (loop: TerminableLoop) -> Unit) : Thread() {

    private val loop = TerminableLoop()

    override fun run() {
        block(loop)
    }

    /**
     * Waits until the block has ended.
     * @param terminateLoop true to end the loop first, false to leave ending it to the block.
     */
    fun terminateSync(terminateLoop: Boolean) {
        if (terminateLoop) {
            loop.isAlive = false
        }
        join()
    }
}
