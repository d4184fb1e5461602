package com.belbera.nature.photo.frame.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws its colours as one line of equal segments, the selected one at full height; a touch
 * selects the segment under it and reports that colour.
 */
public class LineColorPicker extends View
{
	private final Paint paint = new Paint();
	/**
	 * This stays empty until setColors is called, and getColor needs at least one colour.
	 */
	private int[] colors = new int[0];
	private int selected;
	private OnColorChangedListener listener;

	public LineColorPicker(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setColors(int[] colors)
	{
		this.colors = colors;
		invalidate();
	}

	/** Selects the segment of that colour without calling the listener. */
	public void setSelectedColor(int color)
	{
		// If a colour appears twice, the last match wins. A colour not in the list keeps the old
		// selection.
		for (int i = 0; i < colors.length; i++)
		{
			if (colors[i] == color)
			{
				selected = i;
			}
		}
		invalidate();
	}

	public int getColor()
	{
		return colors[selected];
	}

	public void setOnColorChangedListener(OnColorChangedListener listener)
	{
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// For example, a width of 300 px with 12 colours gives segments 25 px wide.
		float width = (float) getWidth() / colors.length;
		for (int i = 0; i < colors.length; i++)
		{
			paint.setColor(colors[i]);
			// At 60 px high, the unselected segments start at y 20.
			canvas.drawRect(i * width, i == selected ? 0 : getHeight() / 3f, (i + 1) * width,
					getHeight(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches outside the view map past either end, hence the clamp. For example, x 310 on 300
		// px with 12 colours gives 12, which clamps to 11.
		int i = (int) (event.getX() * colors.length / getWidth());
		selected = Math.max(0, Math.min(colors.length - 1, i));
		invalidate();
		if (listener != null)
		{
			listener.onColorChanged(getColor());
		}
		// Returning true for the down event keeps later moves coming, and each move changes the
		// colour.
		return true;
	}
}
