/*
 * Converts a value to and from the string form used for ESB parameters and return values, choosing
 * the encoding from bit flags in an int mode. wrap and unWrap read the same three flags: bit 1
 * clear means XML serialization, bit 2 set means zip compression, and bit 1024 set means a String
 * travels as its raw text. Both public methods reject any mode with bit 2 set before doing any
 * work. Plain XML modes are handled inline; every other mode goes to innerWrap or innerUnWrap,
 * which move bytes through streams and Base64.
 */
package com.solrinix.esb.core;

import android.annotation.TargetApi;

import com.solrinix.sdk.core.oxm.SerializerUtility;
import com.solrinix.sdk.core.tools.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterInputStream;
import java.util.zip.DeflaterOutputStream;

import org.apache.http.util.ByteArrayBuffer;

@TargetApi(9)
public class ParamUtility {
    /**
     * Writes the value's bytes into a memory buffer, through a deflater when zipCompress is set.
     * It returns plain XML as UTF-8 text and everything else as Base64. A value that is not a
     * String throws in a non-XML mode.
     */
    private static String innerWrap(Object value, Class c, boolean xmlSerilize, boolean zipCompress, boolean stringSpecial) throws IOException {
        ByteArrayOutputStream baseStream = new ByteArrayOutputStream();
        try {
            OutputStream outputStream = baseStream;
            if (zipCompress) {
                outputStream = new DeflaterOutputStream(baseStream, new Deflater(Deflater.NO_COMPRESSION));
            }
            try {
                byte[] ss = null;
                if (stringSpecial && c == String.class) {
                    ss = value.toString().getBytes("UTF-8");
                    outputStream.write(ss);
                } else if (xmlSerilize) {
                    ss = SerializerUtility.write(value).getBytes("UTF-8");
                    outputStream.write(ss);
                } else {
                    throw new RuntimeException("暂未实现...");
                }
                outputStream.flush();
            } finally {
                // Closing the deflater stream here finishes its output into baseStream, and this
                // has to happen before toByteArray reads the buffer.
                if (zipCompress) {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
            byte[] bb = baseStream.toByteArray();
            if (xmlSerilize && !zipCompress){
                return new String(bb, "UTF-8");
            }
            else{
                return Base64.encode(bb);
            }
        } finally {
            if (baseStream != null) {
                try {
                    baseStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Reverses innerWrap: plain XML text is taken as its UTF-8 bytes and anything else is
     * Base64-decoded. All bytes are then drained in 1024-byte reads and rebuilt as a String or as
     * an object of class c.
     */
    private static Object innerUnWrap(String src, Class c, boolean xmlSerilize, boolean zipCompress, boolean stringSpecial) throws IOException {
        byte[] ss = null;
        if (xmlSerilize && !zipCompress){
            ss = src.getBytes("UTF-8");
        }
        else{
            ss = Base64.decode(src);
        }
        ByteArrayInputStream baseStream = new ByteArrayInputStream(ss);
        InputStream inputStream = baseStream;
        if (zipCompress) {
            inputStream = new DeflaterInputStream(baseStream, new Deflater(Deflater.DEFAULT_COMPRESSION));
        }
        try {
            ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(0);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayBuffer.append(buffer, 0, len);
            }
            byte[] bb = byteArrayBuffer.toByteArray();
            Object o = null;
            if (stringSpecial && c == String.class) {
                o = new String(bb, "UTF-8");
            } else if (xmlSerilize) {
                o = SerializerUtility.read(c, new String(bb, "UTF-8"));
            } else {
                throw new RuntimeException("暂未实现...");
            }
            return o;
        } finally {
            if (zipCompress) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (baseStream != null) {
                try {
                    baseStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String wrap(Object value, int mode) throws IOException {
        // Null is encoded as an empty string, which unWrap later hands back unchanged as "", not
        // as null.
        if (value == null){
            return "";
        }
        String retVal;
        int m = mode;
        // Example: mode 1025 sets bits 1 and 1024, so xmlSerilize and zipCompress are false and
        // stringSpecial is true. A String value then goes to innerWrap and comes back as Base64 of
        // its UTF-8 bytes, while any other value throws there.
        boolean xmlSerilize = (m & 1) == 0;
        boolean zipCompress = (m & 2) == 2;
        boolean stringSpecial = (m & 1024) == 1024;
        if (zipCompress) {
            throw new RuntimeException("Java版SDK暂不支持Zip压缩");
        }
        Class c = value.getClass();
        if (xmlSerilize && !zipCompress) {
            if (stringSpecial && c == String.class) {
                retVal = (String) value;
            } else {
                retVal = SerializerUtility.write(value);
            }
        }
        else
        {
            retVal = innerWrap(value, c, xmlSerilize, zipCompress, stringSpecial);
        }
        return retVal;
    }

    public static Object unWrap(String s, int mode, Class c) throws IOException{
        // Null and empty input are returned as they are, without reaching the serializer.
        if(s == null || s.length() == 0){
            return s;
        }
        Object retVal = s;
        boolean xmlSerilize = (mode & 1) == 0;
        boolean zipCompress = (mode & 2) == 2;
        boolean stringSpecial = (mode & 1024) == 1024;
        if(zipCompress){
            throw new RuntimeException("Java版SDK暂不支持Zip解压缩");
        }
        if(xmlSerilize && !zipCompress){
            // With bit 1024 set and class String, the text already is the value and is returned as
            // is.
            if(!stringSpecial || c != String.class){
                retVal = SerializerUtility.read(c, s);
            }
        }
        else
        {
            retVal = innerUnWrap(s, c, xmlSerilize, zipCompress, stringSpecial);
        }
        return retVal;

    }


    public static void main(String[] args) throws IOException {
        System.out.println(0);
    }
}
