package com.lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 一排 5 颗星的评分条。点第 i 颗星（从 1 数）评为 i 分并通知 OnRatingChangeListener。
 */
public class RatingBar extends LinearLayout {

	private static final int STAR_COUNT = 5;

	private OnRatingChangeListener onRatingChangeListener;

	public RatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		float density = context.getResources().getDisplayMetrics().density;
		int size = (int) (20 * density);
		for (int i = 0; i < STAR_COUNT; i++) {
			ImageView star = new ImageView(context);
			star.setImageDrawable(new StarDrawable());
			star.setPadding((int) (2 * density), 0, (int) (2 * density), 0);
			final int count = i + 1;
			star.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setStar(count);
					if (onRatingChangeListener != null) {
						onRatingChangeListener.onRatingChange(count);
					}
				}
			});
			addView(star, new LayoutParams(size + (int) (4 * density), size));
		}
	}

	public void setOnRatingChangeListener(OnRatingChangeListener listener) {
		onRatingChangeListener = listener;
	}

	/** 前 round(star) 颗星点亮 */
	public void setStar(float star) {
		int lit = Math.round(star);
		for (int i = 0; i < getChildCount(); i++) {
			((ImageView) getChildAt(i)).setImageLevel(i < lit ? 1 : 0);
		}
	}

	public interface OnRatingChangeListener {
		void onRatingChange(int ratingCount);
	}

	/** 五角星，level 1 为点亮的橙色，0 为灰色 */
	private static class StarDrawable extends Drawable {

		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		private final Path path = new Path();

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			float r = Math.min(b.width(), b.height()) / 2f;
			float cx = b.exactCenterX(), cy = b.exactCenterY();
			path.reset();
			for (int i = 0; i < 10; i++) {
				double a = Math.PI / 5 * i - Math.PI / 2;
				float rr = i % 2 == 0 ? r : r * 0.4f;
				float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
				if (i == 0) {
					path.moveTo(x, y);
				} else {
					path.lineTo(x, y);
				}
			}
			path.close();
			paint.setColor(getLevel() == 1 ? 0xFFFF9800 : 0xFFDDDDDD);
			canvas.drawPath(path, paint);
		}

		@Override
		protected boolean onLevelChange(int level) {
			invalidateSelf();
			return true;
		}

		@Override
		public void setAlpha(int alpha) {
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
