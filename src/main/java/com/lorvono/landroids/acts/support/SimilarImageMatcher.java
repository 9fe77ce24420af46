/*
 * Decides whether two photos count as near-duplicates by comparing the three per-channel 64-bit
 * hashes held on each Photo. isSimilar first requires close timestamps and the same parent folder.
 * It then derives an allowed distance from the time gap and a folder check, and compares a
 * weighted sum of the channels' Hamming distances against it. The static tables hold a 64-point
 * DCT basis built once when the class loads.
 */
package com.lorvono.landroids.acts.support;

import android.text.TextUtils;

import java.io.File;

public final class SimilarImageMatcher {
   public static double[][] DCT_MATRIX = new double[64][64];
   public static double[][] DCT_MATRIX_TRANSPOSED = new double[64][64];
   public static final SimilarImageMatcher INSTANCE = new SimilarImageMatcher();

   // Orthonormal 64-point DCT-II basis and its transpose
   static {
      for (int col = 0; col < 64; col++) {
         // Row 0 is the constant term, 1/√64 = 0.125 in every column.
         DCT_MATRIX[0][col] = 1.0 / Math.sqrt(64.0);
      }

      for (int row = 1; row < 64; row++) {
         for (int col = 0; col < 64; col++) {
            // sqrt(0.03125) is √(2/64), the scale for every row after the first.
            DCT_MATRIX[row][col] = Math.cos((col + 0.5) * (row * Math.PI) / 64.0) * Math.sqrt(0.03125);
         }
      }

      for (int row = 0; row < 64; row++) {
         for (int col = 0; col < 64; col++) {
            DCT_MATRIX_TRANSPOSED[row][col] = DCT_MATRIX[col][row];
         }
      }
   }

   // Counts the differing bits, clearing the lowest set bit each round
   public final int hammingDistance(long first, long second) {
      int count = 0;
      long diff = first ^ second;

      while(diff != 0L) {
         // -diff & diff isolates the lowest set bit. For example, 5 ^ 3 = 0b110 takes two rounds,
         // giving 2.
         diff ^= -diff & diff;
         count++;
      }

      return count;
   }

   public final boolean isSimilar(Photo first, Photo second) {
      // Photos more than 30 apart in timestamp, or in different folders, are never similar.
      if (Math.abs(first.timestamp - second.timestamp) <= 30L
            && Intrinsics.areEqual((new File(first.path)).getParent(), (new File(second.path)).getParent())) {
         ImageFileChecker checker = ImageFileChecker.INSTANCE;
         String path = first.path;

         boolean folderMatches;
         // folderMatches is true only when the first photo's lowercased parent path contains the
         // string from StringDecoder and the file passes the image-file check. A path with no
         // parent throws on toLowerCase, which is caught and gives false.
         if (!TextUtils.isEmpty(path)) {
            File file = new File(path);

            try {
               String parent = file.getParent();
               String lowerParent = parent.toLowerCase();
               if (StringUtils.contains(lowerParent, StringDecoder.decode(""), false, 2) && checker.isImageFile(file)) {
                  folderMatches = true;
               } else {
                  folderMatches = false;
               }
            } catch (Exception e) {
               folderMatches = false;
            }
         } else {
            folderMatches = false;
         }

         // The allowed distance shrinks as the time gap between the two images grows
         double threshold;
         if (folderMatches) {
            // The exponent falls from 1 to -0.5 as the gap goes from 0 to 30, so the threshold
            // runs from 22 down to about 19.07. The other branch divides by 1.5, giving about
            // 14.67 down to 12.71.
            threshold = Math.pow(1.1D, 1 - Math.abs(first.timestamp - second.timestamp) * 1.5 / 30L) * 20;
         } else {
            threshold = Math.pow(1.1D, 1 - Math.abs(first.timestamp - second.timestamp) * 1.5 / 30L) * 20 / 1.5;
         }

         // A photo marked invalid is never similar to anything.
         if (!first.isInvalid() && !second.isInvalid()) {
            // The weights 299, 587 and 114 add up to 1000, so comparing with threshold × 1000
            // tests the weighted mean distance. For example, a distance of 20 on every channel
            // gives 20000, which is under 22000 at a zero gap with a matching folder.
            if (this.hammingDistance(first.redHash, second.redHash) * 299
                  + this.hammingDistance(first.greenHash, second.greenHash) * 587
                  + this.hammingDistance(first.blueHash, second.blueHash) * 114 < threshold * 1000.0D) {
               return true;
            }
         }
      }

      return false;
   }

}
