/*
 * Writes a zip archive in a single pass over a RandomAccessFile. For each source file, writeEntry
 * computes the CRC, writes a local header and streams raw-deflated data. With a password that data
 * is also ZipCrypto-encrypted, and writeEntry then seeks back to patch in the compressed size. The
 * Entry values it returns feed writeCentralDirectory, which appends the central directory and end
 * record, so it must run only after every entry is written. Output is chained DeflaterOutputStream
 * → optional EncryptingOutputStream → RandomAccessOutputStream, and LittleEndianBuffer lays out
 * every fixed-size header.
 */
package com.ixbevia.lib.log.util

import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.security.SecureRandom
import java.util.Calendar
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream

/**
 * Writes zip archives of the log files. With a password the entries are protected with the
 * traditional PKWARE (ZipCrypto) encryption, which common unzip tools can open.
 */
object ZipUtils {

    /**
     * Signatures that open the local file header, the central directory header and the
     * end-of-central-directory record.
     */
    private const val LOCAL_HEADER_SIGNATURE = 0x04034b50
    private const val CENTRAL_HEADER_SIGNATURE = 0x02014b50
    private const val END_SIGNATURE = 0x06054b50
    /**
     * Written both as "version made by" and as "version needed to extract".
     */
    private const val VERSION = 20
    /**
     * General purpose bit 0 marks an encrypted entry; bit 11 declares the entry name as UTF-8.
     */
    private const val FLAG_ENCRYPTED = 0x0001
    private const val FLAG_UTF8 = 0x0800
    private const val METHOD_DEFLATED = 8
    /**
     * Encrypted data starts with this many random cipher-header bytes, which count toward the
     * compressed size.
     */
    private const val ENCRYPTION_HEADER_SIZE = 12

    /**
     * Values of one entry kept from its local header until its central directory record; offset is
     * where that local header starts.
     */
    private class Entry(
        val name: ByteArray,
        val flags: Int,
        val dosTime: Int,
        val dosDate: Int,
        val crc: Long,
        val compressedSize: Long,
        val size: Long,
        val offset: Long
    )

    /**
     * Zips the existing files of srcFiles, flat by file name, into zipFilePath (replacing an older
     * archive). Returns false when nothing could be written.
     */
    fun zipFiles(srcFiles: Collection<File>, zipFilePath: String, password: String? = null): Boolean {
        /**
         * Directories and missing paths are dropped, so an archive is written only when at least
         * one regular file remains.
         */
        val files = srcFiles.filter { it.isFile }
        if (files.isEmpty()) return false
        val zipFile = File(zipFilePath)
        zipFile.parentFile?.let { LogFileUtils.createOrExistsDir(it) }
        /**
         * An older archive that cannot be deleted makes the call return false rather than being
         * written over.
         */
        if (zipFile.exists() && !zipFile.delete()) return false
        return try {
            RandomAccessFile(zipFile, "rw").use { raf ->
                val entries = ArrayList<Entry>()
                for (file in files) {
                    entries.add(writeEntry(raf, file, password))
                }
                writeCentralDirectory(raf, entries)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure discards the partly written archive; use has already closed the file by
            // this point.
            zipFile.delete()
            false
        }
    }

    private fun writeEntry(raf: RandomAccessFile, file: File, password: String?): Entry {
        // Null and empty passwords both give an unencrypted entry.
        val encrypted = !password.isNullOrEmpty()
        val name = file.name.toByteArray(Charsets.UTF_8)
        val flags = FLAG_UTF8 or (if (encrypted) FLAG_ENCRYPTED else 0)
        val (dosTime, dosDate) = toDosTime(file.lastModified())
        // The CRC is needed before any data is written, since it goes into the local header and
        // its high byte into the encryption header, so each file is read twice.
        val crc = crcOf(file)
        val size = file.length()
        val offset = raf.filePointer

        // 30 fixed bytes plus the name; no extra field is written.
        val header = LittleEndianBuffer(30 + name.size)
        header.putInt(LOCAL_HEADER_SIGNATURE)
        header.putShort(VERSION)
        header.putShort(flags)
        header.putShort(METHOD_DEFLATED)
        header.putShort(dosTime)
        header.putShort(dosDate)
        header.putInt(crc.toInt())
        // Compressed size is unknown yet; this zero is patched after the data is written.
        header.putInt(0)
        header.putInt(size.toInt())
        header.putShort(name.size)
        header.putShort(0)
        header.putBytes(name)
        raf.write(header.bytes)

        val dataStart = raf.filePointer
        val target = RandomAccessOutputStream(raf)
        val out: OutputStream = if (encrypted) {
            // One cipher instance encrypts the header and then the data, because every byte
            // advances its keys.
            val cipher = ZipCrypto(password!!.toByteArray(Charsets.UTF_8))
            val encryptedOut = EncryptingOutputStream(target, cipher)
            val encryptionHeader = ByteArray(ENCRYPTION_HEADER_SIZE)
            SecureRandom().nextBytes(encryptionHeader)
            // The last header byte is the CRC's high byte, which unzip tools use to check the
            // password.
            encryptionHeader[ENCRYPTION_HEADER_SIZE - 1] = (crc ushr 24).toByte()
            encryptedOut.write(encryptionHeader)
            encryptedOut
        } else {
            target
        }
        // nowrap=true yields raw deflate without zlib header or checksum, which is what method 8
        // stores.
        val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        try {
            val deflaterOut = DeflaterOutputStream(out, deflater, 8192)
            FileInputStream(file).use { input -> input.copyTo(deflaterOut, 8192) }
            deflaterOut.finish()
            deflaterOut.flush()
        } finally {
            // Frees the deflater's native memory even when reading or writing throws.
            deflater.end()
        }
        val dataEnd = raf.filePointer
        val compressedSize = dataEnd - dataStart

        // 18 = 4 signature + 2 version + 2 flags + 2 method + 2 time + 2 date + 4 CRC, the offset
        // of the compressed-size field; seeking back to dataEnd lets the next entry follow this
        // one.
        raf.seek(offset + 18)
        raf.write(LittleEndianBuffer(4).apply { putInt(compressedSize.toInt()) }.bytes)
        raf.seek(dataEnd)
        return Entry(name, flags, dosTime, dosDate, crc, compressedSize, size, offset)
    }

    private fun writeCentralDirectory(raf: RandomAccessFile, entries: List<Entry>) {
        val start = raf.filePointer
        for (entry in entries) {
            val buffer = LittleEndianBuffer(46 + entry.name.size)
            buffer.putInt(CENTRAL_HEADER_SIGNATURE)
            buffer.putShort(VERSION)
            buffer.putShort(VERSION)
            buffer.putShort(entry.flags)
            buffer.putShort(METHOD_DEFLATED)
            buffer.putShort(entry.dosTime)
            buffer.putShort(entry.dosDate)
            buffer.putInt(entry.crc.toInt())
            buffer.putInt(entry.compressedSize.toInt())
            buffer.putInt(entry.size.toInt())
            buffer.putShort(entry.name.size)
            // Extra length, comment length, disk number start and internal attributes, then four
            // zero bytes of external attributes.
            buffer.putShort(0)
            buffer.putShort(0)
            buffer.putShort(0)
            buffer.putShort(0)
            buffer.putInt(0)
            buffer.putInt(entry.offset.toInt())
            buffer.putBytes(entry.name)
            raf.write(buffer.bytes)
        }
        val size = raf.filePointer - start
        val end = LittleEndianBuffer(22)
        end.putInt(END_SIGNATURE)
        // Disk numbers are 0 for a single-file archive; the entry count is written for this disk
        // and as the total.
        end.putShort(0)
        end.putShort(0)
        end.putShort(entries.size)
        end.putShort(entries.size)
        end.putInt(size.toInt())
        end.putInt(start.toInt())
        end.putShort(0)
        raf.write(end.bytes)
        // Trims the file so it ends at the end record.
        raf.setLength(raf.filePointer)
    }

    private fun crcOf(file: File): Long {
        val crc = CRC32()
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read != -1) {
                crc.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        return crc.value
    }

    private fun toDosTime(millis: Long): Pair<Int, Int> {
        // Uses the default time zone, so entries carry local wall-clock time.
        val c = Calendar.getInstance().apply { timeInMillis = millis }
        val year = c.get(Calendar.YEAR)
        // DOS dates cannot go before 1980, so such files get time 0 and date (1 shl 5) or 1 = 33,
        // month 1 day 1.
        if (year < 1980) return Pair(0, (1 shl 5) or 1)
        // Seconds are stored halved: 14:30:47 gives (14 shl 11) or (30 shl 5) or 23 = 29655.
        val time = (c.get(Calendar.HOUR_OF_DAY) shl 11) or (c.get(Calendar.MINUTE) shl 5) or (c.get(Calendar.SECOND) shr 1)
        val date = ((year - 1980) shl 9) or ((c.get(Calendar.MONTH) + 1) shl 5) or c.get(Calendar.DAY_OF_MONTH)
        return Pair(time, date)
    }

    private class LittleEndianBuffer(size: Int) {
        val bytes = ByteArray(size)
        private var position = 0

        fun putShort(value: Int) {
            bytes[position++] = value.toByte()
            bytes[position++] = (value ushr 8).toByte()
        }

        /**
         * Low half first, so putInt(0x01020304) writes bytes 04 03 02 01.
         */
        fun putInt(value: Int) {
            putShort(value and 0xFFFF)
            putShort(value ushr 16)
        }

        fun putBytes(value: ByteArray) {
            System.arraycopy(value, 0, bytes, position, value.size)
            position += value.size
        }
    }

    /**
     * Writes at the file pointer, so filePointer differences measure what the stream chain
     * produced.
     */
    private class RandomAccessOutputStream(private val raf: RandomAccessFile) : OutputStream() {
        override fun write(b: Int) = raf.write(b)
        override fun write(b: ByteArray, off: Int, len: Int) = raf.write(b, off, len)
    }

    private class EncryptingOutputStream(
        private val target: OutputStream,
        private val cipher: ZipCrypto
    ) : OutputStream() {
        override fun write(b: Int) {
            target.write(cipher.encrypt(b.toByte()).toInt())
        }

        override fun write(b: ByteArray, off: Int, len: Int) {
            // A fresh array keeps the caller's buffer unchanged while each byte is encrypted in
            // order.
            val out = ByteArray(len)
            for (i in 0 until len) {
                out[i] = cipher.encrypt(b[off + i])
            }
            target.write(out, 0, len)
        }

        override fun flush() = target.flush()
    }

    /**
     * The traditional PKWARE stream cipher, keyed by the password.
     */
    private class ZipCrypto(password: ByteArray) {
        private var key0 = 0x12345678
        private var key1 = 0x23456789
        private var key2 = 0x34567890

        /**
         * Every password byte advances the three initial keys before any data is encrypted.
         */
        init {
            password.forEach { updateKeys(it) }
        }

        fun encrypt(plain: Byte): Byte {
            val temp = (key2 or 2) and 0xFFFF
            // temp = 0x0102 gives 258 * 259 = 66822, ushr 8 = 0x105, masked to 5; ushr keeps the
            // product unsigned even past Int range.
            val keyByte = ((temp * (temp xor 1)) ushr 8) and 0xFF
            val cipher = (plain.toInt() xor keyByte).toByte()
            // Keys advance with the plain byte, so decryption must feed back the recovered
            // plaintext.
            updateKeys(plain)
            return cipher
        }

        private fun updateKeys(b: Byte) {
            key0 = crc32(key0, b.toInt())
            key1 += key0 and 0xFF
            // Int overflow wraps modulo 2^32, the unsigned 32-bit arithmetic the cipher relies on.
            key1 = key1 * 134775813 + 1
            key2 = crc32(key2, key1 ushr 24)
        }

        private fun crc32(crc: Int, b: Int): Int {
            // One table-driven CRC-32 byte step, the same update CRC32 applies.
            return (crc ushr 8) xor CRC_TABLE[(crc xor b) and 0xFF]
        }

        companion object {
            /**
             * Table for the reflected CRC-32 polynomial, built once when ZipCrypto's companion is
             * first used.
             */
            private val CRC_TABLE = IntArray(256).also { table ->
                for (n in 0 until 256) {
                    var c = n
                    repeat(8) {
                        c = if (c and 1 != 0) (c ushr 1) xor 0xEDB88320.toInt() else c ushr 1
                    }
                    table[n] = c
                }
            }
        }
    }
}
