package com.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按 radius 裁成圆角矩形的 ImageView；radius 小于 0 时裁成圆形。
 */
class ShapeImageView extends ImageView {

	private final float radius;

	private final Path path = new Path();

	ShapeImageView(Context context, AttributeSet attrs, float radiusDp) {
		super(context, attrs);
		radius = radiusDp * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		path.reset();
		if (radius < 0) {
			path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
		} else {
			path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
		}
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
