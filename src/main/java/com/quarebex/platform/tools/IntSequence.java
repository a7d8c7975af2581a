/*
 * Thread-safe counter that cycles through min to max inclusive.
 */
package com.quarebex.platform.tools;

/**
 * 循环整数序列：min, min+1, … max，然后回到 min（线程安全）
 */
public class IntSequence {

	private final int min;

	private final int max;

	private int next;

	public IntSequence(int min, int max) {
		if (min > max) {
			throw new IllegalArgumentException("min > max: " + min + " > " + max);
		}
		this.min = min;
		this.max = max;
		this.next = min;
	}

	public synchronized int getNextValue() {
		int value = next;
		// With min 1 and max 3 it returns 1, 2, 3, 1, and so on. When min equals max it always
		// returns min. synchronized keeps the read and the advance atomic.
		next = (value >= max) ? min : value + 1;
		return value;
	}
}
