/*
 * Stream helpers: copy an input stream into an output stream in 8 KB chunks, read a whole stream
 * into a string through that copy, and close a resource while ignoring its IOException. Neither
 * copy method closes the streams it is given.
 */
package xyz.calretra.common.v2.tool.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * description ：流读写工具类
 */
public final class IOUtils {

    private static final int BUFFER_SIZE = 8 * 1024;

    private IOUtils() {
    }

    /**
     * 读取流的全部内容，按charsetName转成字符串
     */
    public static String read(InputStream inputStream, String charsetName) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        write(inputStream, outputStream);
        return outputStream.toString(charsetName);
    }

    /**
     * 将输入流写入输出流
     */
    public static void write(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            // Only len bytes are written, because the last read usually fills just part of the
            // buffer.
            outputStream.write(buffer, 0, len);
        }
        outputStream.flush();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
