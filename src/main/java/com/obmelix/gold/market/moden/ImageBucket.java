/*
 * Holds a name, an image list and a count that is not tied to the list's size.
 */
package com.obmelix.gold.market.moden;

import java.util.List;

public class ImageBucket {
  public int count = 0;
  public String bucketName;
  public List<ImageItem> imageList;
}
