/*
 * compress and decompress choose a codec by type; any type other than 1 or 2 returns the same
 * array untouched. Zlib runs through Deflater and Inflater in 4096-byte steps. Snappy uses the
 * airlift block codec, whose output starts with the uncompressed length, so decompression can size
 * its buffer exactly.
 */
package com.galmevik.utils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import io.airlift.compress.snappy.SnappyCompressor;
import io.airlift.compress.snappy.SnappyDecompressor;

/**
 * Payload compression by the frame header's type: 0 none, 1 zlib, 2 snappy (raw block format).
 */
public class CompressionUtils {

    public static byte[] compress(byte[] data, int compressType) {
        if (compressType == 1) {
            return compressZlib(data);
        } else if (compressType == 2) {
            return compressSnappy(data);
        }
        return data;
    }

    public static byte[] decompress(byte[] data, int compressType) {
        if (compressType == 1) {
            return decompressZlib(data);
        } else if (compressType == 2) {
            return decompressSnappy(data);
        }
        return data;
    }

    public static byte[] compressZlib(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        // finish marks all input as given, so deflate drains it and finished turns true after the
        // last bytes.
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        // Frees the native zlib memory now instead of leaving it to garbage collection.
        deflater.end();
        return out.toByteArray();
    }

    public static byte[] decompressZlib(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        // Only a starting capacity; the stream grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buf = new byte[4096];
        try {
            while (!inflater.finished()) {
                int len = inflater.inflate(buf);
                // No output while more input or a dictionary is needed means the data ended early
                // or needs a preset dictionary; without this check the loop would spin forever.
                if (len == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("truncated zlib data");
                }
                out.write(buf, 0, len);
            }
        } catch (DataFormatException e) {
            // Corrupt or truncated input surfaces as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    public static byte[] compressSnappy(byte[] data) {
        SnappyCompressor compressor = new SnappyCompressor();
        // The buffer is sized for the worst case, then trimmed to the bytes actually written.
        byte[] out = new byte[compressor.maxCompressedLength(data.length)];
        int len = compressor.compress(data, 0, data.length, out, 0, out.length);
        return Arrays.copyOf(out, len);
    }

    public static byte[] decompressSnappy(byte[] data) {
        // The output size comes from the length header at the start of the block.
        byte[] out = new byte[SnappyDecompressor.getUncompressedLength(data, 0)];
        new SnappyDecompressor().decompress(data, 0, data.length, out, 0, out.length);
        return out;
    }
}
