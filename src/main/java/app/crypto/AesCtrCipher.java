/*
 * Encrypts or decrypts a byte range in place in counter mode: each 16-byte step is XORed with the
 * AES encryption of a block built from the running counter. processBytes first copies each input
 * step into outputBuffer's stream. It then runs the AES rounds inline on aesEngine, using its
 * round keys and tables, with its c0–c3 words as scratch state. counter, counterBlock and
 * keyStream persist between calls, so consecutive calls continue one keystream. The engine must
 * hold round keys before the first call.
 */
package app.crypto;

import java.io.ByteArrayOutputStream;

import aes.AesEngine;
import buffer.OutputBuffer;
import errors.CryptoException;

public final class AesCtrCipher implements StreamCipher {
    /**
     * Must already hold round keys; its c0–c3 fields are overwritten with intermediate values for
     * every block.
     */
    public AesEngine aesEngine;
    /**
     * Reused as the cipher input for every block; processBytes throws if it is shorter than 16
     * bytes.
     */
    public byte[] counterBlock;
    /**
     * Receives the 16 keystream bytes of the current block; if it is shorter than 16, processBytes
     * stops with the output-buffer error.
     */
    public byte[] keyStream;
    /**
     * Index of the next keystream block; it rises by one per block, a partial last block included,
     * and nothing here resets it.
     */
    public int counter;
    /**
     * Collects a copy of each input step before it is transformed; its stream is cast to
     * ByteArrayOutputStream.
     */
    public OutputBuffer outputBuffer;

    /**
     * Walks the range in 16-byte steps and returns len on success. Example: offset 0 and len 20
     * with counter n transforms bytes 0–15 with block n and bytes 16–19 with block n+1, leaving
     * counter at n+2. A len of 0 returns at once with no state change.
     */
    @Override
    public int processBytes(byte[] buf, int offset, int len) throws CryptoException {
        int position = offset;
        while (true) {
            int end = offset + len;
            if (position >= end) {
                return len;
            }
            int next = position + 16;
            // Clamps only the last step, e.g. position 16 and end 20 gives 4.
            int blockSize = next <= end ? 16 : end - position;
            // The input block is buffered before it is transformed
            OutputBuffer outputBuffer = this.outputBuffer;
            ByteArrayOutputStream stream = (ByteArrayOutputStream) outputBuffer.stream;
            try {
                // Flushes first whenever adding this step would take the stream past 4096 bytes.
                if (stream.size() + blockSize > 4096) {
                    outputBuffer.flush(0);
                }
                stream.write(buf, position, blockSize);
            } catch (IllegalStateException e) {
                throw new RuntimeException(e);
            }
            int ctr = this.counter;
            byte[] iv = this.counterBlock;
            // little-endian block counter in the first four bytes, the rest zeroed
            iv[0] = (byte) ctr;
            iv[1] = (byte) (ctr >> 8);
            iv[2] = (byte) (ctr >> 16);
            iv[3] = (byte) (ctr >> 24);
            for (int i = 4; i <= 15; ++i) {
                iv[i] = 0;
            }
            AesEngine engine = this.aesEngine;
            int[][] roundKeys = engine.roundKeys;
            // Checked for every block after its input copy has already gone into the buffer.
            if (roundKeys == null) {
                throw new CryptoException("AES engine not initialised");
            }
            if (16 > iv.length) {
                throw new CryptoException("input buffer too short");
            }
            byte[] keyStream = this.keyStream;
            // This exit leads to the output-buffer error below, after earlier steps of the range
            // have already been transformed in place.
            if (16 > keyStream.length) {
                break;
            }
            // Packs the counter block into four little-endian words; the top byte needs no 0xff
            // mask because the 24-bit shift drops its sign-extension bits.
            int w0 = iv[0] & 0xff | (iv[1] & 0xff) << 8 | (iv[2] & 0xff) << 16 | iv[3] << 24;
            int w1 = iv[4] & 0xff | (iv[5] & 0xff) << 8 | (iv[6] & 0xff) << 16 | iv[7] << 24;
            int w2 = iv[8] & 0xff | (iv[9] & 0xff) << 8 | (iv[10] & 0xff) << 16 | iv[11] << 24;
            int w3 = iv[12] & 0xff | (iv[13] & 0xff) << 8 | (iv[14] & 0xff) << 16 | iv[15] << 24;
            int[] firstKey = roundKeys[0];
            // Initial key addition with roundKeys[0]; the operand order differs between lines but
            // XOR gives the same result.
            engine.c0 = w0 ^ firstKey[0];
            engine.c1 = firstKey[1] ^ w1;
            engine.c2 = w2 ^ firstKey[2];
            engine.c3 = firstKey[3] ^ w3;
            int[] table = AesEngine.ttable;
            // With rounds = 10 the loop runs for round 1, 3, 5 and 7, covering rounds 1 to 8, and
            // leaves round at 9; with 12 or 14 it leaves 11 or 13.
            int round = 1;
            // two full rounds per pass
            while (round < engine.rounds - 1) {
                int r0 = table[engine.c0 & 0xff] ^ AesEngine.rotate(table[engine.c1 >> 8 & 0xff], 24)
                        ^ AesEngine.rotate(table[engine.c2 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[engine.c3 >> 24 & 0xff], 8) ^ roundKeys[round][0];
                int r1 = table[engine.c1 & 0xff] ^ AesEngine.rotate(table[engine.c2 >> 8 & 0xff], 24)
                        ^ AesEngine.rotate(table[engine.c3 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[engine.c0 >> 24 & 0xff], 8) ^ roundKeys[round][1];
                int r2 = table[engine.c2 & 0xff] ^ AesEngine.rotate(table[engine.c3 >> 8 & 0xff], 24)
                        ^ AesEngine.rotate(table[engine.c0 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[engine.c1 >> 24 & 0xff], 8) ^ roundKeys[round][2];
                int r3 = table[engine.c3 & 0xff] ^ AesEngine.rotate(table[engine.c0 >> 8 & 0xff], 24)
                        ^ AesEngine.rotate(table[engine.c1 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[engine.c2 >> 24 & 0xff], 8) ^ roundKeys[round][3];
                // The second round of each pass reads r0–r3 and writes back into the engine words
                // with the next round key.
                int nextRound = round + 1;
                engine.c0 = table[r0 & 0xff] ^ AesEngine.rotate(table[r1 >> 8 & 0xff], 24)
                        ^ AesEngine.rotate(table[r2 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[r3 >> 24 & 0xff], 8) ^ roundKeys[nextRound][0];
                engine.c1 = table[r1 & 0xff] ^ AesEngine.rotate(table[r2 >> 8 & 0xff], 24)
                        ^ AesEngine.rotate(table[r3 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[r0 >> 24 & 0xff], 8) ^ roundKeys[nextRound][1];
                engine.c2 = table[r2 & 0xff] ^ AesEngine.rotate(table[r3 >> 8 & 0xff], 24)
                        ^ AesEngine.rotate(table[r0 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[r1 >> 24 & 0xff], 8) ^ roundKeys[nextRound][2];
                engine.c3 = table[r3 & 0xff] ^ AesEngine.rotate(table[r0 >> 8 & 0xff], 24)
                        ^ AesEngine.rotate(table[r1 >> 16 & 0xff], 16)
                        ^ AesEngine.rotate(table[r2 >> 24 & 0xff], 8) ^ roundKeys[nextRound][3];
                round += 2;
            }
            // One more full round at the index the loop left, e.g. round 9 when rounds is 10.
            int r0 = table[engine.c0 & 0xff] ^ AesEngine.rotate(table[engine.c1 >> 8 & 0xff], 24)
                    ^ AesEngine.rotate(table[engine.c2 >> 16 & 0xff], 16)
                    ^ AesEngine.rotate(table[engine.c3 >> 24 & 0xff], 8) ^ roundKeys[round][0];
            int r1 = table[engine.c1 & 0xff] ^ AesEngine.rotate(table[engine.c2 >> 8 & 0xff], 24)
                    ^ AesEngine.rotate(table[engine.c3 >> 16 & 0xff], 16)
                    ^ AesEngine.rotate(table[engine.c0 >> 24 & 0xff], 8) ^ roundKeys[round][1];
            int r2 = table[engine.c2 & 0xff] ^ AesEngine.rotate(table[engine.c3 >> 8 & 0xff], 24)
                    ^ AesEngine.rotate(table[engine.c0 >> 16 & 0xff], 16)
                    ^ AesEngine.rotate(table[engine.c1 >> 24 & 0xff], 8) ^ roundKeys[round][2];
            int r3 = table[engine.c3 & 0xff] ^ AesEngine.rotate(table[engine.c0 >> 8 & 0xff], 24)
                    ^ AesEngine.rotate(table[engine.c1 >> 16 & 0xff], 16)
                    ^ AesEngine.rotate(table[engine.c2 >> 24 & 0xff], 8) ^ roundKeys[round][3];
            // final round uses the S-box only
            byte[] sbox = AesEngine.sbox;
            // Index round + 1 equals rounds for the even values traced above, e.g. roundKeys[10]
            // when rounds is 10.
            int[] lastKey = roundKeys[round + 1];
            // The last round has no column mixing: each S-box byte is placed straight into its
            // byte position of the word.
            int out0 = (sbox[r0 & 0xff] & 0xff) ^ ((sbox[r1 >> 8 & 0xff] & 0xff) << 8)
                    ^ ((sbox[r2 >> 16 & 0xff] & 0xff) << 16) ^ (sbox[r3 >> 24 & 0xff] << 24) ^ lastKey[0];
            engine.c0 = out0;
            int out1 = (sbox[r1 & 0xff] & 0xff) ^ ((sbox[r2 >> 8 & 0xff] & 0xff) << 8)
                    ^ ((sbox[r3 >> 16 & 0xff] & 0xff) << 16) ^ (sbox[r0 >> 24 & 0xff] << 24) ^ lastKey[1];
            engine.c1 = out1;
            int out2 = (sbox[r2 & 0xff] & 0xff) ^ ((sbox[r3 >> 8 & 0xff] & 0xff) << 8)
                    ^ ((sbox[r0 >> 16 & 0xff] & 0xff) << 16) ^ (sbox[r1 >> 24 & 0xff] << 24) ^ lastKey[2];
            engine.c2 = out2;
            int out3 = (sbox[r3 & 0xff] & 0xff) ^ ((sbox[r0 >> 8 & 0xff] & 0xff) << 8)
                    ^ ((sbox[r1 >> 16 & 0xff] & 0xff) << 16) ^ (sbox[r2 >> 24 & 0xff] << 24) ^ lastKey[3];
            engine.c3 = out3;
            // Unpacks the output words little-endian, the same order used to pack the counter
            // block.
            keyStream[0] = (byte) out0;
            keyStream[1] = (byte) (out0 >> 8);
            keyStream[2] = (byte) (out0 >> 16);
            keyStream[3] = (byte) (out0 >> 24);
            keyStream[4] = (byte) out1;
            keyStream[5] = (byte) (out1 >> 8);
            keyStream[6] = (byte) (out1 >> 16);
            keyStream[7] = (byte) (out1 >> 24);
            keyStream[8] = (byte) out2;
            keyStream[9] = (byte) (out2 >> 8);
            keyStream[10] = (byte) (out2 >> 16);
            keyStream[11] = (byte) (out2 >> 24);
            keyStream[12] = (byte) out3;
            keyStream[13] = (byte) (out3 >> 8);
            keyStream[14] = (byte) (out3 >> 16);
            keyStream[15] = (byte) (out3 >> 24);
            // Only blockSize keystream bytes are used, so a short last step touches only bytes
            // inside the range.
            for (int i = 0; i < blockSize; ++i) {
                buf[position + i] ^= keyStream[i];
            }
            // Advances even after a partial block, so a later call never reuses that block's
            // unused keystream bytes.
            this.counter++;
            position = next;
        }
        // Reached only through the break taken when keyStream is shorter than 16.
        throw new CryptoException("output buffer too short");
    }
}
