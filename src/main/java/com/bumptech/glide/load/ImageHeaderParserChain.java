/*
 * Runs a list of image header parsers in order over one stream or buffer and returns the first
 * orientation or type any of them recognizes. The stream methods wrap a stream that cannot mark in
 * a pooled buffered stream, mark it once, and reset after each parser, so every parser reads from
 * the same starting point. The buffer method rewinds instead. The reset or rewind sits in a
 * finally block, so a parser that throws still leaves the input rewound before the exception
 * propagates.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class ImageHeaderParserChain {
    // Returns -1 when no parser can read an orientation
    public static int getOrientation(ArrayPool byteArrayPool,InputStream is,List<ImageHeaderParser> parsers)throws IOException {
        if (is==null) return -1;
        if (!is.markSupported()) is=new RecyclableBufferedInputStream(is,byteArrayPool);
        // A parser that reads past this mark limit can make the following reset fail.
        is.mark(5242880);
        int result=-1;
        for (int i=0,size=parsers.size();i<size;i++) {
            ImageHeaderParser parser=parsers.get(i);
            try{result=parser.getOrientation(is,byteArrayPool); } finally {is.reset(); }
            // -1 means this parser found no orientation, so the next parser gets a turn; any other
            // value ends the search.
            if (result!=-1) break;
        }
        return result;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,ByteBuffer buffer)throws IOException {
        if (buffer==null) return ImageHeaderParser.ImageType.UNKNOWN;
        for (int i=0,size=parsers.size();i<size;i++) {
            ImageHeaderParser parser=parsers.get(i);
            ImageHeaderParser.ImageType type;
            try{type=parser.getType(buffer); } finally {buffer.rewind(); }
            // UNKNOWN lets the next parser try; the first recognized type is returned at once.
            if (type!=ImageHeaderParser.ImageType.UNKNOWN) return type;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType getType(ArrayPool byteArrayPool,InputStream is,List<ImageHeaderParser> parsers)throws IOException {
        if (is==null) return ImageHeaderParser.ImageType.UNKNOWN;
        if (!is.markSupported()) is=new RecyclableBufferedInputStream(is,byteArrayPool);
        is.mark(5242880);
        for (int i=0,size=parsers.size();i<size;i++) {
            ImageHeaderParser parser=parsers.get(i);
            ImageHeaderParser.ImageType type;
            try{type=parser.getType(is); } finally {is.reset(); }
            if (type!=ImageHeaderParser.ImageType.UNKNOWN) return type;
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
