/*
 * Pairs each attribute-id array with int indices into it. Index n picks the nth element, counting
 * from zero, so the index fields must follow the array order.
 */
package com.belneno.dywallpaper;

/**
 * Styleable attribute arrays and the indices into them.
 */
public abstract class Styleable {

	public static int[] HomeIconWithTextView = {2130904037
		,2130904038
		,2130904222
		,2130904357
		,2130904358
	};

	public static int HomeIconWithTextView_selectedIconSrc = 0;

	public static int HomeIconWithTextView_selectedTextColor = 1;

	public static int HomeIconWithTextView_text = 2;

	public static int HomeIconWithTextView_unselectedIconSrc = 3;

	public static int HomeIconWithTextView_unselectedTextColor = 4;

	/**
	 * Each array's values rise from first to last; MyCircleProgressBar_textSize = 6 selects the
	 * seventh entry, 2130904274.
	 */
	public static int[] MyCircleProgressBar = {2130903097
		,2130903099
		,2130903242
		,2130903244
		,2130903620
		,2130904261
		,2130904274
	};

	public static int MyCircleProgressBar_arcColor = 0;

	public static int MyCircleProgressBar_arcWidth = 1;

	public static int MyCircleProgressBar_circleColor = 2;

	public static int MyCircleProgressBar_circleWidth = 3;

	public static int MyCircleProgressBar_initProgress = 4;

	public static int MyCircleProgressBar_textColor = 5;

	public static int MyCircleProgressBar_textSize = 6;

	/**
	 * The arrays and indices are public and non-final, so any code can replace an array or change
	 * its elements, which would change what each index refers to.
	 */
	public static int[] myTablayout = {2130903911
		,2130903912
		,2130903913
		,2130903914
		,2130903915
	};

	public static int myTablayout_myTablayout_selectedTextColor = 0;

	public static int myTablayout_myTablayout_selectedTextSize = 1;

	public static int myTablayout_myTablayout_showIndicator = 2;

	public static int myTablayout_myTablayout_unselectedTextColor = 3;

	public static int myTablayout_myTablayout_unselectedTextSize = 4;

}
