/*
 * Builds and parses the byte frames exchanged with a BLE card box, and converts between hex
 * strings and bytes. Card commands get a one-byte tag (A3 ICC, A4 SE, AC AC, A7 wrapper for SAM
 * and raw frames) and a little-endian length. Command lists are encoded under tag 0x80: each entry
 * has a header byte (index, back and continue flags) and a short-or-long length. parseResponseList
 * reverses this for 0x81 replies and lines them up with the sent list. The same object also holds
 * a location-setting check, formatting helpers and a Fragment extension that builds the repository
 * ViewModel factory.
 */
package app.ble.viewmodel

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import app.attrs.ApiRepository
import app.protocol.pboc.PbocCommand
import app.protocol.types.CardType
import app.protocol.types.CipherMode
import app.util.StackTraceUtils
import app.viewmodel.RepositoryViewModelFactory
import com.privevia.log.LogUtil
import java.util.Locale

object BoxCommandUtil {

    /**
     * 构建卡指令
     *
     * @param command 交易指令
     * @param cardType 卡片类型： ICC/SE/AC/SAM
     * @param openCipher 是否加密
     * @return 卡指令
     */
    @JvmStatic fun buildCardCommand(
        command: String,
        cardType: CardType,
        openCipher: CipherMode?
    ): ByteArray? {
        // ICC and SE frames differ only in the tag: tag, cipher flag (01 for CIPHER, else 00),
        // 2-byte little-endian length, command. For example, ICC with "00A4" and CIPHER gives A3
        // 01 02 00 00 A4.
        return if (cardType == CardType.ICC) {
            prependTag(
                0xA3.toByte(), concatBytes(
                    byteArrayOf(if (CipherMode.CIPHER == openCipher) 0x01.toByte() else 0x00),
                    prependLittleEndianLength(hexToBytes(command)!!, 2)
                )
            )
        } else if (cardType == CardType.SE) {
            prependTag(
                0xA4.toByte(), concatBytes(
                    byteArrayOf(if (CipherMode.CIPHER == openCipher) 0x01.toByte() else 0x00),
                    prependLittleEndianLength(hexToBytes(command)!!, 2)
                )
            )
        } else if (cardType == CardType.AC) {
            // AC frames always carry flag 01 and only a one-byte length, so commands of 256 bytes
            // or more lose the high length byte.
            prependTag(
                0xAC.toByte(),
                concatBytes(byteArrayOf(0x01), prependLittleEndianLength(hexToBytes(command)!!, 1))
            )
        } else if (cardType == CardType.SAM) {
            // SAM commands skip the per-type tag and use the generic A7 wrapper with flag 00.
            wrapCommand(0x00.toByte(), hexToBytes(command)!!)
        } else {
            null
        }
    }

    /**
     * 构建初始化圈存指令
     */
    @Throws(Exception::class)
    @JvmStatic fun buildInitCreditCommand(atr: ByteArray?, amount: Int, fee: Byte): String? {
        try {
            var initCreditCmd: String? = null

            // Only a 6-byte atr produces a command; any other size, or null, returns null without
            // throwing.
            if (atr != null&&atr.size==6) {
                // 金额按大端写入 4 字节
                val amountBytes = ByteArray(4)
                writeIntToBytes(amount, amountBytes, 0, true)

                // The buffer is 17 bytes for a 6-byte atr. start1 advances by 6, 4 and 6, so the
                // amount lands at offset 6, the atr at offset 10 and the trailing byte at offset
                // 16.
                val initCredit2 = ByteArray(atr.size + 10 + 1)
                var start1 = 0

                val cid = byteArrayOf()
                cid.copyInto(initCredit2, start1, 0, 6)
                start1 += 6

                amountBytes.copyInto(initCredit2, start1, 0, 4)
                start1 += 4

                atr.copyInto(initCredit2, start1, 0, atr.size)
                start1 += atr.size

                // 末字节固定为 0x10
                initCredit2[start1] = 0x10

                initCreditCmd = toHex(initCredit2)
            }
            return initCreditCmd
        } catch (t: Exception) {
            LogUtil.i("" + StackTraceUtils.stackTraceToString(t))
            // The cause is only logged; callers receive a new Exception carrying just the message.
            throw Exception("获取对卡进行初始化圈存命令失败")
        }
    }


    /**
     * 构建校验个人识别码指令
     */
    @Throws(Exception::class)
    @JvmStatic fun buildPersonalVerifyCommand(pid: String?): String? {
        try {
            var pCommand: String? = null
            val pidBytes = hexToBytes(pid)
            // The pid must decode to at least 3 bytes; shorter input returns null.
            if (null != pidBytes && pidBytes.size >= 3) {
                // 指令头固定 4 字节
                val pin1 = byteArrayOf()
                // The length byte comes from the hex form of the size: 3 bytes gives "3", padded
                // to "03" and byte 03; 20 bytes gives "14" and byte 0x14.
                val pinLen2 = hexToBytes(pidBytes.size.toString(16))!!
                // Layout: 4 header bytes, the length bytes, then the pid bytes.
                val pin = ByteArray(pinLen2.size + 4 + pidBytes.size)
                pin1.copyInto(pin, 0, 0, 4)
                pinLen2.copyInto(pin, 4, 0, pinLen2.size)
                pidBytes.copyInto(pin, pinLen2.size + 4, 0, pidBytes.size)

                pCommand = toHex(pin)
            }
            return pCommand
        } catch (t: Exception) {
            LogUtil.i("" + StackTraceUtils.stackTraceToString(t))
            throw Exception("获取校验个人识别码命令失败")
        }
    }

    /**
     * 构建设备授权指令
     */
    @JvmStatic fun buildDeviceAuth(type: Int, authData: ByteArray): String? {
        var deviceAuthCmd: String? = null
        // Type 1 and type 2 build commands; any other type returns null.
        if (1 == type) {
           deviceAuthCmd= toHex(byteArrayOf())
        }else if (2 == type){
            val deviceAuthBytes = ByteArray(authData.size + 4)

            // 0xA6
            deviceAuthBytes[0] = 0xA6.toByte()
            val state = ByteArray(authData.size + 1)
            state[1] = 0xC5.toByte()
            authData.copyInto(state, 1, 0, authData.size)
            // This copy is mostly overwritten. Only its two length bytes at offsets 1 and 2
            // remain, and they encode authData.size + 1. For 3 auth bytes the result is A6 04 00
            // C5 followed by the 3 bytes.
            val lengthFrame = prependLittleEndianLength(state, 2)
            lengthFrame.copyInto(deviceAuthBytes, 1, 0, lengthFrame.size)
            // 0xC5
            deviceAuthBytes[3] = 0xC5.toByte()
            authData.copyInto(deviceAuthBytes, 4, 0, authData.size)
            LogUtil.i("app", "getDeviceAuth: " + toHex(deviceAuthBytes))

            deviceAuthCmd=toHex(deviceAuthBytes)

        }
        return deviceAuthCmd
    }

    /**
     * 构建透传指令
     */
    @JvmStatic fun buildIccTransmitCommand(command: String?): ByteArray? {
        val cardType = CardType.ICC
        val openCipher = CipherMode.PLAIN
        val sendCommands: MutableList<PbocCommand> = ArrayList()
        // The single command becomes entry 1 of the list and is then sent as a plain ICC card
        // command under tag A3.
        sendCommands.add(PbocCommand(hexToBytes(command), true, false))
        return buildCardCommand(toHex(encodeCommandList(sendCommands)), cardType, openCipher)
    }

    /**
     * 构建透传指令
     */
    @JvmStatic fun buildCommandFrame(data: String?): ByteArray {
        val sendCommands: MutableList<PbocCommand> = ArrayList()
        sendCommands.add(PbocCommand(hexToBytes(data), true, false))
        // This is the same one-entry list as the ICC path, but wrapped in A7 with flag 00 instead
        // of an A3 card frame.
        return wrapCommand(0x00.toByte(), encodeCommandList(sendCommands))
    }

    @JvmStatic fun encodeCommandList(sendCommands: List<PbocCommand>): ByteArray {
        var list: ByteArray = ByteArray(0);
        for (i in sendCommands.indices) {
            // Entries are numbered from 1, and each is its header byte followed by the
            // length-prefixed cmd bytes.
            list += prependFrameHeader(
                sendCommands[i],
                i + 1,
                encodeBerLength(sendCommands[i].cmd)
            )
        }
        // The whole list is length-prefixed again and tagged 0x80, the counterpart of the 0x81
        // replies parsed in parseResponseList.
        return prependTag(0x80.toByte(), encodeBerLength(list))
    }

    @JvmStatic fun prependFrameHeader(frame: PbocCommand, index: Int, data: ByteArray): ByteArray {
        var result = ByteArray(1 + data.size)

        // Only the low 4 bits of the index are kept, so entry 16 is written as index 0.
        result[0] = (index and 0x0F).toByte()
        if (!frame.back) {
            // Bit 7 is set when back is false, and bit 6 when continueRun is true. For example,
            // index 1 with back false and continueRun true gives 0xC1.
            result[0] = (result[0].toInt() or 0x80).toByte()
        }
        if (frame.continueRun) {
            result[0] = (result[0].toInt() or 0x40).toByte()
        }
        data.copyInto(result, 1, 0, data.size)
        return result
    }


    @JvmStatic fun isLocationEnabled(context: Context): Boolean {
        var locationMode = 0
        // Before API 23 the setting is not read and location counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // If the setting is missing, locationMode stays 0, which equals LOCATION_MODE_OFF,
                // so the method returns false.
                locationMode = Settings.Secure.getInt(context.contentResolver,
                        Settings.Secure.LOCATION_MODE)
            } catch (tw: Settings.SettingNotFoundException) {
                // 未找到设置时按关闭处理
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF
        }
        return true
    }

    /**
     * 解析以 0x81 开头的响应数据
     */
    @JvmStatic fun parseResponseList(rspPDU: ByteArray?, sendCommands: List<PbocCommand>): List<PbocCommand?>? {
        // Null input, empty input, or input not starting with 0x81 returns null.
        if (null != rspPDU && rspPDU.isNotEmpty() && rspPDU[0] == 0x81.toByte()) {
            val responseCommands: MutableList<PbocCommand?> = ArrayList()
            val rspBytes = rspPDU.copyOfRange(1, rspPDU.size)
            if (rspBytes.isEmpty()) {
                LogUtil.d("BoxCommandUtil", "ble device protocol error")
                return null
            }
            var temp = if (rspBytes[0] < 0) rspBytes[0] + 256 else rspBytes[0].toInt()
            // A first byte above 128 means a long length whose byte count is in the low nibble, so
            // the data starts after 1 + that many bytes. Bytes up to and including 0x80 are read
            // as a one-byte length.
            val dataStart = if (temp > 128) (rspBytes[0].toInt() and 0xF) + 1 else 1
            if (dataStart > rspBytes.size) {
                LogUtil.d("BoxCommandUtil", "ble device protocol error")
                return null
            }
            val data = rspBytes.copyOfRange(dataStart, rspBytes.size)
            var count = 1
            var currIndex = 0
            while (currIndex < data.size) {
                if (1 + currIndex >= data.size) {
                    LogUtil.d("BoxCommandUtil", "ble device protocol error")
                    break
                }
                val dataLength = data.copyOfRange(1 + currIndex, data.size)
                // An entry length of 128 or less is one byte; otherwise the low nibble gives how
                // many following bytes hold the length, read most significant first. For example,
                // 82 01 2C means 300.
                var dataLen = if (dataLength[0] < 0) dataLength[0] + 256 else dataLength[0].toInt()
                var len = 0
                if (dataLen <= 128) {
                    len = dataLen
                } else {
                    var j = 0
                    var tLen = dataLength[0].toInt() and 0x0000000F
                    if (tLen >= dataLength.size) {
                        LogUtil.d("BoxCommandUtil", "ble device protocol error")
                        break
                    }
                    while (tLen > 0) {
                        len = (len shl 8) + (dataLength[j + 1].toInt() and 0xFF)
                        j++
                        tLen--
                    }
                }
                val lenOfSize =
                    if (dataLen <= 128) 1 else (dataLength[0].toInt() and 0x0000000F) + 1
                // An entry whose length is smaller than its length-field size ends parsing, as
                // does one that runs past the end of the data. Entries already parsed are kept.
                if (lenOfSize > len) {
                    LogUtil.d("BoxCommandUtil", "ble device protocol error")
                    break
                }
                if (len < 0 || currIndex + 1 + lenOfSize + len > data.size) {
                    LogUtil.d("BoxCommandUtil", "ble device protocol error")
                    break
                }
                // The low 6 bits of the header are the entry index, and count is the next index
                // expected. A skipped index is filled with empty PbocCommand placeholders. Indices
                // 1 then 3 give one placeholder before entry 3.
                for (j in 0 until (data[currIndex].toInt() and 0x3F) - count) {
                    responseCommands.add(PbocCommand())
                }
                count = (data[currIndex].toInt() and 0x3F) + 1
                val responseCommand = PbocCommand()
                // back is true only when bit 7 of the header is clear, which mirrors the encoding
                // in prependFrameHeader.
                responseCommand.back = (data[currIndex].toInt() and 0x7F.inv()) == 0
                responseCommand.continueRun = (data[currIndex].toInt() and 0x40) != 0
                responseCommand.reply =
                    data.copyOfRange(currIndex + 1 + lenOfSize, currIndex + 1 + lenOfSize + len)
                responseCommands.add(responseCommand)
                currIndex += 1 + lenOfSize + len
            }
            // The list is padded with empty commands up to the number sent, so positions match
            // sendCommands. A reply with more entries than were sent is not trimmed.
            for (i in 0 until sendCommands.size - responseCommands.size) {
                responseCommands.add(PbocCommand())
            }
            return responseCommands
        }
        return null
    }
    /**
     * 构建带有计数器的指令
     */
    @JvmStatic fun buildCommandWithCounter(value: Int, command: ByteArray): String {
        var commandBytes = ByteArray(4 + command.size)
        commandBytes[0] = 0xA3.toByte()
        commandBytes[1] = value.toByte()

        // 指令的组成 A3 {value} {2byte小端长度} {指令内容}
        var tempBytes = prependLittleEndianLength(command, 2)
        // The length-prefixed command fills everything after the first two bytes, giving A3,
        // value, 2-byte little-endian length, command. For example, value 5 with 3 command bytes
        // gives A3 05 03 00 and then the bytes.
        tempBytes.copyInto(commandBytes, commandBytes.size - tempBytes.size, 0, tempBytes.size)
        return toHex(commandBytes)
    }

    @JvmStatic fun concatBytes(nonLengthFrame: ByteArray, lengthFrame: ByteArray): ByteArray {
        var frame = ByteArray(nonLengthFrame.size + lengthFrame.size)

        nonLengthFrame.copyInto(frame, 0, 0, nonLengthFrame.size)
        lengthFrame.copyInto(frame, nonLengthFrame.size, 0, lengthFrame.size)
        return frame
    }

    @JvmStatic fun emptyHex(): String {
        return toHex(byteArrayOf())
    }

    @JvmStatic fun emptyHexOne(): String {
        return toHex(byteArrayOf())
    }

    @JvmStatic fun emptyHexTwo(): String {
        return toHex(byteArrayOf())
    }

    @JvmStatic fun emptyHexThree(): String {
        return toHex(byteArrayOf())
    }

    @JvmStatic fun emptyHexFour(): String {
        return toHex(byteArrayOf())
    }

    @JvmStatic fun emptyHexFive(): String {
        return toHex(byteArrayOf())
    }

    /**
     * 在数据前加上指定字节数的小端长度
     */
    @JvmStatic fun prependLittleEndianLength(data: ByteArray, lengthSize: Int): ByteArray {
        val result = ByteArray(data.size + lengthSize)
        var length = data.size
        // The lowest byte comes first. For 300 bytes and lengthSize 2 the prefix is 2C 01, and any
        // higher bytes beyond lengthSize are dropped.
        for (i in 0 until lengthSize) {
            result[i] = (length and 0xFF).toByte()
            length = length shr 8
        }
        data.copyInto(result, lengthSize, 0, data.size)
        return result
    }

    /**
     * 在数据前加上长度：不超过 128 时为单字节，否则为 0x80|字节数 加小端长度
     */
    @JvmStatic fun encodeBerLength(data: ByteArray): ByteArray {
        val result: ByteArray
        // Exactly 128 still uses the single-byte form, stored as byte 0x80.
        if (data.size <= 128) {
            result = ByteArray(data.size + 1)
            data.copyInto(result, 1, 0, data.size)
            result[0] = data.size.toByte()
        } else {
            var length = data.size
            var lengthSize = 0
            // lengthSize is the number of bytes needed for the size. 200 bytes needs 1 and gives
            // 81 C8; 300 bytes needs 2 and gives 82 2C 01, with the length bytes least significant
            // first.
            while (length > 0) {
                lengthSize++
                length = length shr 8
            }
            var remaining = data.size
            val headerSize = lengthSize + 1
            val header = ByteArray(headerSize)
            header[0] = (lengthSize or 0x80).toByte()
            var index = 0
            while (index < lengthSize) {
                index++
                header[index] = (remaining and 0xFF).toByte()
                remaining = remaining shr 8
            }
            result = ByteArray(data.size + headerSize)
            header.copyInto(result, 0, 0, headerSize)
            data.copyInto(result, headerSize, 0, data.size)
        }
        return result
    }

    /**
     * Produces the same output as encodeBerLength for every input.
     */
    @JvmStatic fun encodeBerLengthAlt(data: ByteArray): ByteArray {
        val result: ByteArray
        if (data.size <= 128) {
            result = ByteArray(data.size + 1)
            data.copyInto(result, 1, 0, data.size)
            result[0] = data.size.toByte()
        } else {
            var length = data.size
            var lengthSize = 0
            while (length > 0) {
                lengthSize++
                length = length shr 8
            }
            var remaining = data.size
            val headerSize = lengthSize + 1
            val header = ByteArray(headerSize)
            header[0] = (lengthSize or 0x80).toByte()
            var index = 0
            while (index < lengthSize) {
                index++
                header[index] = (remaining and 0xFF).toByte()
                remaining = remaining shr 8
            }
            result = ByteArray(data.size + headerSize)
            header.copyInto(result, 0, 0, headerSize)
            data.copyInto(result, headerSize, 0, data.size)
        }
        return result
    }

    @JvmStatic fun prependTag(tag: Byte, data: ByteArray): ByteArray {
        val result = ByteArray(data.size + 1)
        result[0] = tag
        data.copyInto(result, 1, 0, data.size)
        return result
    }

    @JvmStatic fun toHex(data: ByteArray?): String {
        val builder = StringBuilder("")
        if (data != null && data.isNotEmpty()) {
            for (i in data.indices) {
                // Masking with 0xFF keeps negative bytes from printing as sign-extended hex, and
                // single digits get a leading 0.
                val hex = Integer.toHexString(data[i].toInt() and 0xFF)
                if (hex.length < 2) {
                    builder.append(0)
                }
                builder.append(hex)
            }
            // Output is upper-case, and null or empty input returns an empty string.
            return builder.toString().toUpperCase(Locale.getDefault())
        }
        return ""
    }

    @JvmStatic fun wrapCommand(flag: Byte, data: ByteArray): ByteArray {
        // Layout: A7, flag, 2-byte little-endian length, data.
        return prependTag(0xA7.toByte(), concatBytes(byteArrayOf(flag), prependLittleEndianLength(data, 2)))
    }

    @JvmStatic fun formatCents(amount: Int): String {
        return String.format(Locale.SIMPLIFIED_CHINESE, "", amount / 100.0f)
    }

    @JvmStatic fun formatCentsLong(amount: Long): String {
        return String.format(Locale.SIMPLIFIED_CHINESE, "", amount / 100.0f)
    }

    /**
     * Null or empty input returns null rather than an empty array.
     */
    @JvmStatic fun hexToBytes(hex: String?): ByteArray? {
        if (hex != null && hex != "") {
            // Odd-length input gets a leading 0, so "ABC" becomes 0A BC. Input of either case is
            // accepted.
            val normalized = (if (hex.length % 2 == 1) "0$hex" else hex).toLowerCase(Locale.getDefault())
            val size = (normalized.length + 1) / 2
            val chars = normalized.toCharArray()
            val bytes = ByteArray(size)
            for (i in 0 until size) {
                val pos = i * 2
                val high = "0123456789abcdef".indexOf(chars[pos]).toByte().toInt() shl 4
                bytes[i] = ("0123456789abcdef".indexOf(chars[pos + 1]).toByte().toInt() or high).toByte()
            }
            return bytes
        }
        return null
    }

    /**
     * 将 int 写入 4 字节，bigEndian 为 true 时按大端写入
     */
    @JvmStatic fun writeIntToBytes(value: Int, dest: ByteArray, offset: Int, bigEndian: Boolean) {
        // Writes exactly four bytes starting at offset, so dest needs offset + 4 bytes. In
        // big-endian order 0x12345678 becomes 12 34 56 78.
        if (bigEndian) {
            dest[offset + 3] = (value and 0xFF).toByte()
            dest[offset + 2] = (value shr 8 and 0xFF).toByte()
            dest[offset + 1] = (value shr 16 and 0xFF).toByte()
            dest[offset] = (value ushr 24).toByte()
        } else {
            dest[offset] = (value and 0xFF).toByte()
            dest[offset + 1] = (value shr 8 and 0xFF).toByte()
            dest[offset + 2] = (value shr 16 and 0xFF).toByte()
            dest[offset + 3] = (value ushr 24).toByte()
        }
    }

    /**
     * 转为指定长度的十六进制字符串：过长截取末尾，过短前补 0
     */
    @JvmStatic fun toPaddedHex(value: Int, length: Int): String {
        // The result is lower-case. Values that are too long keep their last digits, and short
        // ones are left-padded with zeros: (0x1A3, 2) gives "a3" and (0xA, 4) gives "000a".
        var hex = Integer.toHexString(value)
        if (hex.length > length) {
            hex = hex.substring(hex.length - length)
        } else if (hex.length < length) {
            if (hex.length > length) {
                hex = hex.substring(0, length)
            } else {
                val builder = StringBuilder()
                val padding = length - hex.length
                for (i in 0 until padding) {
                    builder.append("0")
                }
                hex = builder.append(hex).toString()
            }
        }
        return hex
    }

}


/**
 * ViewModel Factory
 *
 * */
fun Fragment.getViewModelFactory(): RepositoryViewModelFactory {
    // requireContext throws if the fragment is not attached, so call this only while it is
    // attached.
    val context = requireContext()
    val repository = ApiRepository.getInstance()
    return RepositoryViewModelFactory(context, repository)
}
