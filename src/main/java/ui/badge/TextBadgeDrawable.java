/*
 * Draws a text badge on top of whatever its k_2 superclass draws, measuring and painting the text
 * through the TextPaint in textHelper.a, centred on the bounds. getHorizontalShift compares
 * textBounds with the drawable bounds. draw translates by that shift after scaling around the
 * pivot. onBoundsChange feeds the negated, clamped shift into the shape model when shapeEnabled is
 * true. getIntrinsicWidth and getIntrinsicHeight derive the size from the text, padding and
 * minimum fields.
 */
package ui.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.k2_2;

import com.google.android.material.internal.e0_2;
import com.google.android.material.internal.f0_2;

import wb.g_2;
import wb.k_2;
import wb.n_2;
import wb.q_2;

public final class TextBadgeDrawable extends k_2 implements e0_2 {
    /**
     * Reused by every draw call to read ascent and descent without allocating.
     */
    public final Paint.FontMetrics fontMetrics;
    public final f0_2 textHelper;
    public final k2_2 invalidateRunnable;
    public final Context context;
    /**
     * Compared against getBounds() in getHorizontalShift, with edgeMargin and edgeOffset applied.
     */
    public final Rect textBounds;
    public int minHeight;
    public int minWidth;
    public float scaleX;
    public float scaleY;
    public float pivotX;
    public float pivotY;
    public float alpha;
    public int textPadding;
    public int edgeMargin;
    public int edgeOffset;
    public CharSequence text;
    public int cornerRadius;
    public boolean shapeEnabled;

        /**
     * <p>TextBadgeDrawable 的构造函数。</p>
     * <p>初始化一个文本徽标 Drawable，并设置默认属性。</p>
     *
     * @param context  上下文对象
     * @param styleRes 样式资源 ID
     */
    
    public TextBadgeDrawable(@NonNull Context context, int styleRes) {
      super(context, null, 0, styleRes);
      this.fontMetrics = new Paint.FontMetrics();
      this.textHelper = new f0_2(this);
      this.invalidateRunnable = new k2_2(this, 1);
      this.textBounds = new Rect();
      this.scaleX = 1.0F;
      this.scaleY = 1.0F;
      this.pivotX = 0.5F;
      this.pivotY = 0.5F;
      this.alpha = 1.0F;
      this.context = context;
      float density = context.getResources().getDisplayMetrics().density;
      this.textHelper.a.density = density;
      // Centre alignment makes the x passed to drawText the middle of the text, and draw sets that
      // x to bounds.centerX().
      this.textHelper.a.setTextAlign(Paint.Align.CENTER);
   }

        /**
     * <p>获取水平偏移量。</p>
     * <p>计算文本边界与徽标边界之间的水平偏移，以确保文本在徽标内正确显示。</p>
     *
     * @return 水平偏移量
     */
    
    public final float getHorizontalShift() {
      int shift;
      // The right-side difference is returned whenever it is negative; otherwise a positive
      // left-side difference is returned, else 0. For example, bounds right 100, textBounds right
      // 90, margin 4 and offset 0 give -14.
      if (this.textBounds.right - this.getBounds().right - this.edgeMargin - this.edgeOffset < 0) {
         shift = this.textBounds.right - this.getBounds().right - this.edgeMargin - this.edgeOffset;
      } else {
         if (this.textBounds.left - this.getBounds().left - this.edgeMargin + this.edgeOffset <= 0) {
            return 0.0F;
         }

         shift = this.textBounds.left - this.getBounds().left - this.edgeMargin + this.edgeOffset;
      }

      return (float)shift;
   }

        /**
     * <p>创建边缘处理。</p>
     * <p>根据当前边界和水平偏移量，创建一个带偏移量的边缘处理对象，用于徽标的轮廓绘制。</p>
     *
     * @return 边缘处理对象
     */
    
    @NonNull
    public final n_2 createEdgeTreatment() {
      float offset = -this.getHorizontalShift();
      double width = (double)this.getBounds().width();
      double radius = (double)this.cornerRadius;
      // The offset is clamped to ±(width − radius·√2)/2. Width 40 and radius 10 give 12.93, so a
      // shift of -14 becomes 12.93. If width is below radius·√2, the bound is negative and the
      // result is always that bound.
      float maxOffset = (float)((width - radius * Math.sqrt(2.0)) / 2.0);
      offset = Math.min(Math.max(offset, -maxOffset), maxOffset);
      return new n_2(new g_2(this.cornerRadius), offset);
   }

        /**
     * <p>绘制徽标。</p>
     * <p>在画布上绘制文本徽标，包括文本的缩放、平移、背景绘制和文本内容绘制。</p>
     *
     * @param canvas   画布对象，用于绘制徽标
     */
    
    @Override
    public final void draw(@NonNull Canvas canvas) {
      canvas.save();
      float shift = this.getHorizontalShift();
      float sx = this.scaleX;
      float sy = this.scaleY;
      float pivotXPos = this.getBounds().left;
      float width = (float)this.getBounds().width();
      float pivotXFraction = this.pivotX;
      pivotXPos += width * pivotXFraction;
      float top = this.getBounds().top;
      float height = (float)this.getBounds().height();
      float pivotYFraction = this.pivotY;
      // Scaling pivots around the point at the pivotX and pivotY fractions of the bounds, which is
      // the centre by default.
      canvas.scale(sx, sy, pivotXPos, top + height * pivotYFraction);
      // The vertical move is −(√2·r − r), so cornerRadius 10 lifts everything by about 4.14 px.
      canvas.translate(shift, (float)(-(Math.sqrt(2.0) * (double)this.cornerRadius - (double)this.cornerRadius)));
      super.draw(canvas);
      if (this.text != null) {
         Rect bounds = this.getBounds();
         float centerY = bounds.centerY();
         f0_2 helper = this.textHelper;
         TextPaint paint = helper.a;
         Paint.FontMetrics metrics = this.fontMetrics;
         paint.getFontMetrics(metrics);
         // Centres the glyphs vertically: ascent is negative, so centerY 20, ascent -11 and
         // descent 3 give baseline 24.
         int baseline = (int)(centerY - (metrics.descent + metrics.ascent) / 2.0F);
         if (this.textHelper.g != null) {
            this.textHelper.a.drawableState = this.getState();
            helper = this.textHelper;
            helper.g.d(this.context, helper.a, helper.b);
            // Alpha is set after the g.d call, so alpha 0.5 leaves the paint at 127 when drawing.
            // When g is null, the paint keeps its current alpha.
            this.textHelper.a.setAlpha((int)(this.alpha * 255.0F));
         }

         canvas.drawText(this.text, 0, this.text.length(), (float)bounds.centerX(), (float)baseline, this.textHelper.a);
      }

      canvas.restore();
   }

        /**
     * <p>获取徽标的高度。</p>
     * <p>返回徽标的固有高度，即字体大小与最小高度的较大值。</p>
     *
     * @return 徽标的高度
     */
    
    @Override
    public final int getIntrinsicHeight() {
      return (int)Math.max((float)this.textHelper.a.getTextSize(), (float)this.minHeight);
   }

        /**
     * <p>获取徽标的固有宽度。</p>
     * <p>返回徽标的固有宽度，根据文本内容和边距计算得出，且不小于最小宽度。</p>
     *
     * @return 徽标的固有宽度
     */
    
    @Override
    public final int getIntrinsicWidth() {
      float padding = (float)(this.textPadding * 2);
      CharSequence currentText = this.text;
      float textWidth;
      if (currentText == null) {
         textWidth = 0.0F;
      } else {
         textWidth = this.textHelper.a(currentText.toString());
      }

      // Width is both paddings plus the measured text, but at least minWidth. Padding 6 and text
      // width 20.5 give 32.5, truncated to 32; null text counts as width 0.
      return (int)Math.max(padding + textWidth, (float)this.minWidth);
   }

        /**
     * <p>处理边界变化。</p>
     * <p>当 Drawable 的边界发生变化且启用了形状时，更新形状外观和边缘处理。</p>
     *
     * @param bounds   新的边界矩形
     */
    
    @Override
    public final void onBoundsChange(Rect bounds) {
      super.onBoundsChange(bounds);
      // When called from setBounds, getBounds() already holds the new bounds that
      // createEdgeTreatment reads. A builder from this.b.a.h() gets k set to that result and is
      // rebuilt into the shape model.
      if (this.shapeEnabled) {
         q_2 builder = this.b.a.h();
         builder.k = this.createEdgeTreatment();
         this.setShapeAppearanceModel(builder.a());
      }

   }
}
