package com.melnevex.library.writer.novel.utils

import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Derives a key from a seed the way the old "SHA1PRNG" generator did once seeded: block i of the
 * output is SHA-1(seed || counter), the counter being a 64-bit big-endian number starting at 0.
 * Deterministic, so a key derived on this device decrypts what was encrypted with it here.
 * Not a proper key derivation function; kept for the reader's locally encrypted files.
 */
object InsecureSHA1PRNGKeyDerivator {

    fun deriveInsecureKey(seed: ByteArray, keySizeInBytes: Int): ByteArray {
        val key = ByteArray(keySizeInBytes)
        val digest = MessageDigest.getInstance("SHA-1")
        var counter = 0L
        var offset = 0
        while (offset < keySizeInBytes) {
            digest.update(seed)
            digest.update(ByteBuffer.allocate(java.lang.Long.BYTES).putLong(counter).array())
            val block = digest.digest()
            val length = minOf(block.size, keySizeInBytes - offset)
            System.arraycopy(block, 0, key, offset, length)
            offset += length
            counter++
        }
        return key
    }
}
