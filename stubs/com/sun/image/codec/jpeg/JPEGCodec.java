// Stand-in for the removed com.sun.image.codec.jpeg API, written for this project;
// it does its work through javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

/**
 * Hands out stream-bound JPEG encoders.
 */
public class JPEGCodec {

  private JPEGCodec () {
  }

  public static JPEGImageEncoder createJPEGEncoder (OutputStream out) {
    return new JPEGImageEncoder (out);
  }
}
