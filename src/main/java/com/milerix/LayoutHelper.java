/*
 * Sizes and positions ImageViews inside a RelativeLayout by scaling coordinates from an 800x480
 * design grid to the real screen. X values are multiplied by screenWidth/800 and y values by
 * screenHeight/480, with integer division that truncates. The indexed calls fetch the view from
 * the views list and take its bounds from a compute method; the other place methods receive the
 * layout and the view as arguments. Every call builds fresh LayoutParams, sets the left and top
 * margins, then removes and re-adds the view. computeSmallBounds also records its bounds in four
 * arrays, which the getters return with a fixed extra entry.
 */
package com.milerix;

import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 按800x480的设计尺寸换算到实际屏幕尺寸来定位视图
 */
public class LayoutHelper
{

  /**
   * 要定位的图片视图
   */
  List<ImageView> views = new ArrayList<ImageView>();

  /**
   * Read only by the indexed place methods; methods that take a layout argument use that argument
   * instead.
   */
  private RelativeLayout layout = null;

  /**
   * Rebuilt on every place call, so it only describes the most recent placement.
   */
  private RelativeLayout.LayoutParams params = null;

  /**
   * marginLeft, marginTop, width and height are scratch fields written by each call; a switch that
   * matches no case leaves the previous call's values in them.
   */
  private int marginLeft = 0;

  private int marginTop = 0;

  private int width = 0;

  private int height = 0;

  /**
   * Real screen size in pixels; it stays 0 under the two-argument layout constructor.
   */
  private int screenWidth;

  private int screenHeight = 0;

  /**
   * 用于保存底部真实的坐标和大小
   */
  private int lefts[] = new int[13];

  /**
   * 同上
   */
  private int tops[] = new int[13];

  /**
   * 同上
   */
  private int widths[] = new int[13];

  /**
   * 同上
   */
  private int heights[] = new int[13];

  /**
   * Leaves layout null, so only the methods that take a layout argument can be used; the indexed
   * methods dereference the layout field.
   */
  public LayoutHelper(int screenWidth, int screenHeight)
  {
    this.screenWidth = screenWidth;
    this.screenHeight = screenHeight;
  }

  /**
   * Screen size stays 0 here, so every computed width, height and margin comes out as 0.
   */
  public LayoutHelper(RelativeLayout layout, List<ImageView> views)
  {
    this.views = views;
    this.layout = layout;
  }

  /**
   * The only constructor that sets everything the indexed methods and the scaled sizes need.
   */
  public LayoutHelper(RelativeLayout layout, List<ImageView> views, int screenWidth, int screenHeight)
  {
    this.layout = layout;
    this.views = views;
    this.screenWidth = screenWidth;
    this.screenHeight = screenHeight;
  }

  /**
   * Places views[count] as one cell of a 3x2 grid of 250x250 design cells. On a 1280x720 screen,
   * count 4 gives left 1280*275/800 = 440, top 720*300/480 = 450 and a size of 400x375.
   */
  public void placeGridItem(int count)
  {
    // MATCH_PARENT is replaced by the computed width and height before the params are used.
    params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    computeGridBounds(count);
    params.width = width;
    params.height = height;
    params.setMargins(marginLeft, marginTop, 0, 0);
    ImageView imageView = getView(count);
    // A view that is still a child cannot be added again (ViewGroup.addView throws
    // IllegalStateException), so it is removed first.
    layout.removeView(imageView);
    layout.addView(imageView, params);
  }

  /**
   * Counts outside 0..5 match no case and keep the last bounds; getView then throws if count is
   * past the end of views.
   */
  private void computeGridBounds(int count)
  {
    switch (count)
    {
      case 0:
        // Columns start 265 design units apart, which leaves a 15-unit gap between the 250-wide
        // cells.
        marginLeft = (screenWidth * 10) / 800;
        marginTop = (screenHeight * 100) / 480;
        width = (screenWidth * 250) / 800;
        height = (screenHeight * 250) / 480;
        break;
      case 1:
        marginLeft = (screenWidth * 275) / 800;
        marginTop = (screenHeight * 100) / 480;
        width = (screenWidth * 250) / 800;
        height = (screenHeight * 250) / 480;
        break;
      case 2:
        marginLeft = (screenWidth * 540) / 800;
        marginTop = (screenHeight * 100) / 480;
        width = (screenWidth * 250) / 800;
        height = (screenHeight * 250) / 480;
        break;
      case 3:
        marginLeft = (screenWidth * 10) / 800;
        marginTop = (screenHeight * 300) / 480;
        width = (screenWidth * 250) / 800;
        height = (screenHeight * 250) / 480;
        break;
      case 4:
        marginLeft = (screenWidth * 275) / 800;
        marginTop = (screenHeight * 300) / 480;
        width = (screenWidth * 250) / 800;
        height = (screenHeight * 250) / 480;
        break;
      case 5:
        marginLeft = (screenWidth * 540) / 800;
        marginTop = (screenHeight * 300) / 480;
        width = (screenWidth * 250) / 800;
        height = (screenHeight * 250) / 480;
        break;
    }
  }

  /**
   * Same steps as placeGridItem, with bounds taken from computeSmallBounds and WRAP_CONTENT as the
   * initial size.
   */
  public void placeSmallItem(int count)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    computeSmallBounds(count);
    params.width = width;
    params.height = height;
    params.setMargins(marginLeft, marginTop, 0, 0);
    ImageView imageView = getView(count);
    layout.removeView(imageView);
    layout.addView(imageView, params);
  }

  /**
   * Icons 1 to 5 step 64 design units from x 6 (6, 70, 134, 198, 262), and 7 to 11 use the same
   * step from 500. After the switch the bounds are stored at slot count: count 12 writes the slot
   * the getters overwrite, and 13 or more throws ArrayIndexOutOfBoundsException.
   */
  private void computeSmallBounds(int count)
  {
    switch (count)
    {
      case 0:
        // Zero offsets and full width keep index 0 flush with the top-left corner on any screen.
        marginLeft = 0;
        marginTop = 0;
        width = screenWidth;
        height = (screenHeight * 41) / 480;
        break;
      case 1:
        marginLeft = (screenWidth * 6) / 800;
        marginTop = (screenHeight * 4) / 480;
        width = (screenWidth * 40) / 800;
        height = (screenHeight * 32) / 480;
        break;
      case 2:
        marginLeft = (screenWidth * 70) / 800;
        marginTop = (screenHeight * 4) / 480;
        width = (screenWidth * 40) / 800;
        height = (screenHeight * 32) / 480;
        break;
      case 3:
        marginLeft = (screenWidth * 134) / 800;
        marginTop = (screenHeight * 4) / 480;
        width = (screenWidth * 40) / 800;
        height = (screenHeight * 32) / 480;
        break;
      case 4:
        marginLeft = (screenWidth * 198) / 800;
        marginTop = (screenHeight * 3) / 480;
        width = (screenWidth * 40) / 800;
        height = (screenHeight * 34) / 480;
        break;
      case 5:
        marginLeft = (screenWidth * 262) / 800;
        marginTop = (screenHeight * 4) / 480;
        width = (screenWidth * 40) / 800;
        height = (screenHeight * 34) / 480;
        break;
      case 6:
        // Index 6 is the one wide item, 172x61 at x 314.
        marginLeft = (screenWidth * 314) / 800;
        marginTop = 0;
        width = (screenWidth * 172) / 800;
        height = (screenHeight * 61) / 480;
        break;
      case 7:
        marginLeft = (screenWidth * 500) / 800;
        marginTop = (screenHeight * 2) / 480;
        width = (screenWidth * 40) / 800;
        height = (screenHeight * 40) / 480;
        break;
      case 8:
        marginLeft = (screenWidth * 564) / 800;
        marginTop = (screenHeight * 2) / 480;
        width = (screenWidth * 40) / 800;
        height = (screenHeight * 40) / 480;
        break;
      case 9:
        marginLeft = (screenWidth * 628) / 800;
        marginTop = (screenHeight * 3) / 480;
        width = (screenWidth * 36) / 800;
        height = (screenHeight * 36) / 480;
        break;
      case 10:
        marginLeft = (screenWidth * 692) / 800;
        marginTop = (screenHeight * 3) / 480;
        width = (screenWidth * 36) / 800;
        height = (screenHeight * 36) / 480;
        break;
      case 11:
        marginLeft = (screenWidth * 756) / 800;
        marginTop = (screenHeight * 2) / 480;
        width = (screenWidth * 36) / 800;
        height = (screenHeight * 36) / 480;
        break;
    }
    // Slots stay 0 for any index that placeSmallItem has not placed yet.
    lefts[count] = marginLeft;
    tops[count] = marginTop;
    widths[count] = width;
    heights[count] = height;
  }

  /**
   * 获取底部的Left坐标
   */
  public int[] getLefts()
  {
    // computeSmallBounds never fills slot 12; each getter sets it to a fixed 50x50 box at design
    // (735, 60) and returns the array itself, not a copy, so a caller's changes show up in later
    // calls.
    lefts[12] = (screenWidth * 735) / 800;
    return lefts;
  }

  /**
   * 同上
   */
  public int[] getTops()
  {
    // For example, 720*60/480 = 90 on a screen 720 pixels high.
    tops[12] = (screenHeight * 60) / 480;
    return tops;
  }

  /**
   * 同上
   */
  public int[] getWidths()
  {
    // For example, 1280*50/800 = 80 on a screen 1280 pixels wide.
    widths[12] = (screenWidth * 50) / 800;
    return widths;
  }

  /**
   * 同上
   */
  public int[] getHeights()
  {
    // On a screen 480 pixels high this stays 50.
    heights[12] = (screenHeight * 50) / 480;
    return heights;
  }

  /**
   * The height argument only selects a case: 1 and 2 give a 560x286 box at (120, 60), and any
   * other value gives a 360x360 box at (210, 60).
   */
  public void placeBanner(RelativeLayout layout, ImageView view, int height)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    switch (height)
    {
      case 1:
      case 2:
        params.width = (screenWidth * 560) / 800;
        params.height = (screenHeight * 286) / 480;
        marginLeft = (screenWidth * 120) / 800;
        marginTop = (screenHeight * 60) / 480;
        break;
      default:
        params.width = (screenWidth * 360) / 800;
        params.height = (screenHeight * 360) / 480;
        marginLeft = (screenWidth * 210) / 800;
        marginTop = (screenHeight * 60) / 480;
        break;
    }
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * 获取指定下标的view
   */
  private ImageView getView(int index)
  {
    // Throws IndexOutOfBoundsException when index is not below views.size().
    return views.get(index);
  }

  /**
   * Every type gives the same 50x50 box at design (735, 410), so type does not change the result.
   */
  public void placeCorner(RelativeLayout layout, ImageView view, int type)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    switch (type)
    {
      case 1:
      case 2:
        params.width = (screenWidth * 50) / 800;
        params.height = (screenHeight * 50) / 480;
        marginLeft = (screenWidth * 735) / 800;
        marginTop = (screenHeight * 410) / 480;
        break;
      default:
        params.width = (screenWidth * 50) / 800;
        params.height = (screenHeight * 50) / 480;
        marginLeft = (screenWidth * 735) / 800;
        marginTop = (screenHeight * 410) / 480;
        break;
    }
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * Same size and left edge as placeCorner, but at top 60; it matches the box the getters report
   * for slot 12.
   */
  public void placeIconRight(RelativeLayout layout, ImageView view)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.width = (screenWidth * 50) / 800;
    params.height = (screenHeight * 50) / 480;
    marginLeft = (screenWidth * 735) / 800;
    marginTop = (screenHeight * 60) / 480;
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * Types 1 and 2 put the 320x81 card at (240, 374); any other type puts it at (40, 416).
   */
  public void placeTitleCard(RelativeLayout layout, ImageView view, int type)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.width = (screenWidth * 320) / 800;
    params.height = (screenHeight * 81) / 480;
    switch (type)
    {
      case 1:
      case 2:
        marginLeft = (screenWidth * 240) / 800;
        marginTop = (screenHeight * 374) / 480;
        break;
      default:
        marginLeft = (screenWidth * 40) / 800;
        marginTop = (screenHeight * 416) / 480;
        break;
    }

    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * Fixed 40x32 box at (238, 400); placeIconMidLeft uses the same size at x 524.
   */
  public void placeIconLeft(RelativeLayout layout, ImageView view)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.width = (screenWidth * 40) / 800;
    params.height = (screenHeight * 32) / 480;
    marginLeft = (screenWidth * 238) / 800;
    marginTop = (screenHeight * 400) / 480;
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  public void placeIconMidLeft(RelativeLayout layout, ImageView view)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.width = (screenWidth * 40) / 800;
    params.height = (screenHeight * 32) / 480;
    marginLeft = (screenWidth * 524) / 800;
    marginTop = (screenHeight * 400) / 480;
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * 32x30 box near the top-left at (50, 20); placeSmallRight uses the same size at x 700.
   */
  public void placeSmallLeft(RelativeLayout layout, ImageView view)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.width = (screenWidth * 32) / 800;
    params.height = (screenHeight * 30) / 480;
    marginLeft = (screenWidth * 50) / 800;
    marginTop = (screenHeight * 20) / 480;
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * type is not read; the card always lands at (445, 416) with placeTitleCard's 320x81 size.
   */
  public void placeCard(RelativeLayout layout, ImageView view, int type)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.width = (screenWidth * 320) / 800;
    params.height = (screenHeight * 81) / 480;
    marginLeft = (screenWidth * 445) / 800;
    marginTop = (screenHeight * 416) / 480;
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * Fixed 50x50 box at (710, 400), a little left of placeCorner's.
   */
  public void placeIconFar(RelativeLayout layout, ImageView view)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    marginLeft = (screenWidth * 710) / 800;
    marginTop = (screenHeight * 400) / 480;
    params.width = (screenWidth * 50) / 800;
    params.height = (screenHeight * 50) / 480;
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * Types 1 and 2 give a 93x217 panel at (715, 110); other types give 93x237 at (717, 161).
   */
  public void placePanel(RelativeLayout layout, ImageView view, int type)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    switch (type)
    {
      case 1:
      case 2:
        params.width = (screenWidth * 93) / 800;
        params.height = (screenHeight * 217) / 480;
        marginLeft = (screenWidth * 715) / 800;
        marginTop = (screenHeight * 110) / 480;
        break;
      default:
        params.width = (screenWidth * 93) / 800;
        params.height = (screenHeight * 237) / 480;
        marginLeft = (screenWidth * 717) / 800;
        marginTop = (screenHeight * 161) / 480;
        break;
    }
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * Same size and top as placePanel's default case, placed at the left edge, x 2.
   */
  public void placeStrip(RelativeLayout layout, ImageView view)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.width = (screenWidth * 93) / 800;
    params.height = (screenHeight * 237) / 480;
    marginLeft = (screenWidth * 2) / 800;
    marginTop = (screenHeight * 161) / 480;
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  public void placeSmallRight(RelativeLayout layout, ImageView view)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.width = (screenWidth * 32) / 800;
    params.height = (screenHeight * 30) / 480;
    marginLeft = (screenWidth * 700) / 800;
    marginTop = (screenHeight * 20) / 480;
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * index shifts the left edge in design units before scaling. For example, type 1 with index 10
   * on a screen 1280 pixels wide gives 1280*(365+10)/800 = 600.
   */
  public void placeSlider(RelativeLayout layout, ImageView view, int type, int index)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.width = (screenWidth * 70) / 800;
    params.height = (screenHeight * 88) / 480;
    switch (type)
    {
      case 1:
      case 2:
        marginLeft = (screenWidth * (365 + index)) / 800;
        marginTop = (screenHeight * 371) / 480;
        break;
      default:
        marginLeft = (screenWidth * (165 + index)) / 800;
        marginTop = (screenHeight * 414) / 480;
        break;
    }
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  public void placeButton(RelativeLayout layout, ImageView view, int type)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    switch (type)
    {
      case 1:
      case 2:
        params.width = (screenWidth * 80) / 800;
        params.height = (screenHeight * 40) / 480;
        marginLeft = (screenWidth * 360) / 800;
        marginTop = (screenHeight * 440) / 480;
        break;
      default:
        params.width = (screenWidth * 80) / 800;
        params.height = (screenHeight * 40) / 480;
        marginLeft = (screenWidth * 360) / 800;
        marginTop = (screenHeight * 425) / 480;
        break;
    }
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  public void placeLabel(RelativeLayout layout, ImageView view)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.width = (screenWidth * 50) / 800;
    params.height = (screenHeight * 17) / 480;
    marginLeft = (screenWidth * 40) / 800;
    marginTop = (screenHeight * 70) / 480;
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * The switch has only a default branch, so type is never read; index shifts x from 570 in design
   * units.
   */
  public void placeTab(RelativeLayout layout, ImageView view, int type, int index)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.width = (screenWidth * 70) / 800;
    params.height = (screenHeight * 88) / 480;
    switch (type)
    {
      default:
        marginLeft = (screenWidth * (570 + index)) / 800;
        marginTop = (screenHeight * 416) / 480;
        break;
    }
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * Both cases are 80x80, and index adds to the design top: 200 for types 1 and 2, 240 otherwise.
   * Type 3 with index 40 on a screen 720 pixels high gives 720*280/480 = 420.
   */
  public void placeSide(RelativeLayout layout, ImageView view, int type, int index)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    switch (type)
    {
      case 1:
      case 2:
        params.width = (screenWidth * 80) / 800;
        params.height = (screenHeight * 80) / 480;
        marginLeft = (screenWidth * 716) / 800;
        marginTop = (screenHeight * (200 + index)) / 480;
        break;
      default:
        params.width = (screenWidth * 80) / 800;
        params.height = (screenHeight * 80) / 480;
        marginLeft = (screenWidth * 722) / 800;
        marginTop = (screenHeight * (240 + index)) / 480;
        break;
    }
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * Same as placeSide's default case except that the left edge is at x 10.
   */
  public void placeSideLeft(RelativeLayout layout, ImageView view, int index)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.width = (screenWidth * 80) / 800;
    params.height = (screenHeight * 80) / 480;
    marginLeft = (screenWidth * 10) / 800;
    marginTop = (screenHeight * (240 + index)) / 480;
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * Only types 1 to 3 set bounds; any other type keeps WRAP_CONTENT and reuses the margins left by
   * the previous call.
   */
  public void placeLogo(RelativeLayout layout, ImageView view, int type)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    switch (type)
    {
      case 1:
        params.width = (screenWidth * 160) / 800;
        params.height = (screenHeight * 151) / 480;
        marginLeft = (screenWidth * 60) / 800;
        marginTop = (screenHeight * 290) / 480;
        break;
      case 2:
        params.width = (screenWidth * 120) / 800;
        params.height = (screenHeight * 120) / 480;
        marginLeft = (screenWidth * 60) / 800;
        marginTop = (screenHeight * 310) / 480;
        break;
      case 3:
        params.width = (screenWidth * 120) / 800;
        params.height = (screenHeight * 120) / 480;
        marginLeft = (screenWidth * 80) / 800;
        marginTop = (screenHeight * 300) / 480;
        break;
    }
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * All cases are 160x162. Type 2 and every type other than 3 sit at (580, 290); type 3 sits at
   * (565, 280).
   */
  public void placeHero(RelativeLayout layout, ImageView view, int type)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    switch (type)
    {
      case 3:
        params.width = (screenWidth * 160) / 800;
        params.height = (screenHeight * 162) / 480;
        marginLeft = (screenWidth * 565) / 800;
        marginTop = (screenHeight * 280) / 480;
        break;
      case 2:
        params.width = (screenWidth * 160) / 800;
        params.height = (screenHeight * 162) / 480;
        marginLeft = (screenWidth * 580) / 800;
        marginTop = (screenHeight * 290) / 480;
        break;
      default:
        params.width = (screenWidth * 160) / 800;
        params.height = (screenHeight * 162) / 480;
        marginLeft = (screenWidth * 580) / 800;
        marginTop = (screenHeight * 290) / 480;
        break;
    }
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * For types 1 and 2, every value, the top margin included, scales by screenWidth/800, so the box
   * is square in pixels: on a screen 1280 pixels wide it is 96x96 at top 96. The default case also
   * takes its top from screenWidth.
   */
  public void placeMenu(RelativeLayout layout, ImageView view, int type)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    switch (type)
    {
      case 1:
      case 2:
        params.width = (screenWidth * 60) / 800;
        params.height = (screenWidth * 60) / 800;
        marginLeft = (screenWidth * 720) / 800;
        marginTop = (screenWidth * 60) / 800;
        break;
      default:
        params.width = (screenWidth * 50) / 800;
        params.height = (screenHeight * 50) / 480;
        marginLeft = (screenWidth * 735) / 800;
        marginTop = (screenWidth * 110) / 800;
        break;
    }
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * type is not read; all four values scale by screenWidth/800, so a screen 1280 pixels wide gives
   * an 80x80 box at (1176, 80).
   */
  public void placeFooter(RelativeLayout layout, ImageView view, int type)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.width = (screenWidth * 50) / 800;
    params.height = (screenWidth * 50) / 800;
    marginLeft = (screenWidth * 735) / 800;
    marginTop = (screenWidth * 50) / 800;
    params.setMargins(marginLeft, marginTop, 0, 0);
    layout.removeView(view);
    layout.addView(view, params);
  }

  /**
   * Same steps as placeSmallItem, but the bounds come from computeRowBounds and nothing is stored
   * in the arrays.
   */
  public void placeRowItem(int count)
  {
    params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    computeRowBounds(count);
    params.width = width;
    params.height = height;
    params.setMargins(marginLeft, marginTop, 0, 0);
    ImageView imageView = getView(count);
    layout.removeView(imageView);
    layout.addView(imageView, params);
  }

  /**
   * Calling this alone only updates the scratch fields. Index 0 is a 60x60 box at (24, 20); 1 to 3
   * are 160x160 tiles 250 apart from x 70 at top 120; 4 to 6 are shorter boxes at top 290.
   */
  public void computeRowBounds(int count)
  {
    switch (count)
    {
      case 0:
        marginLeft = (screenWidth * 24) / 800;
        marginTop = (screenHeight * 20) / 480;
        width = (screenWidth * 60) / 800;
        height = (screenHeight * 60) / 480;
        break;
      case 1:
        marginLeft = (screenWidth * 70) / 800;
        marginTop = (screenHeight * 120) / 480;
        width = (screenWidth * 160) / 800;
        height = (screenHeight * 160) / 480;
        break;
      case 2:
        marginLeft = (screenWidth * 320) / 800;
        marginTop = (screenHeight * 120) / 480;
        width = (screenWidth * 160) / 800;
        height = (screenHeight * 160) / 480;
        break;
      case 3:
        marginLeft = (screenWidth * 570) / 800;
        marginTop = (screenHeight * 120) / 480;
        width = (screenWidth * 160) / 800;
        height = (screenHeight * 160) / 480;
        break;
      case 4:
        marginLeft = (screenWidth * 105) / 800;
        marginTop = (screenHeight * 290) / 480;
        width = (screenWidth * 90) / 800;
        height = (screenHeight * 32) / 480;
        break;
      case 5:
        marginLeft = (screenWidth * 345) / 800;
        marginTop = (screenHeight * 290) / 480;
        width = (screenWidth * 110) / 800;
        height = (screenHeight * 38) / 480;
        break;
      case 6:
        marginLeft = (screenWidth * 600) / 800;
        marginTop = (screenHeight * 290) / 480;
        width = (screenWidth * 100) / 800;
        height = (screenHeight * 38) / 480;
        break;
    }
  }

}
