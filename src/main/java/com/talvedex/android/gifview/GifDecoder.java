package com.talvedex.android.gifview;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * GIF 解码：把 GIF87a/89a 数据解成按顺序链接的 GifFrame，每帧是整幅画面。
 * Frame delays come from the graphic control blocks (in ms, 100 when a file gives none);
 * transparency and the disposal methods (keep, clear to transparent, restore previous) are
 * applied. Unknown extensions are skipped.
 */
class GifDecoder {

	private byte[] data;
	private int pos;

	/** Reads the whole stream and returns the first frame, or null if it holds no picture. */
	GifFrame decode(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) > 0;) {
			buffer.write(chunk, 0, n);
		}
		data = buffer.toByteArray();
		if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
			return null;
		}
		pos = 6;
		int width = readShort();
		int height = readShort();
		int flags = readByte();
		pos += 2; // background colour index, aspect ratio
		int[] globalTable = (flags & 0x80) != 0 ? readColorTable(2 << (flags & 7)) : null;

		int[] screen = new int[width * height];
		int[] saved = null;
		int delay = 100;
		int dispose = 0;
		int transparent = -1;
		int[] lastRect = null;
		int lastDispose = 0;
		GifFrame first = null;
		GifFrame last = null;
		while (pos < data.length) {
			int block = readByte();
			if (block == 0x21) {
				int label = readByte();
				if (label == 0xF9) {
					readByte(); // block size, always 4
					int gce = readByte();
					dispose = (gce >> 2) & 7;
					delay = readShort() * 10;
					int index = readByte();
					transparent = (gce & 1) != 0 ? index : -1;
					readByte(); // terminator
				} else {
					skipSubBlocks();
				}
			} else if (block == 0x2C) {
				// Undo what the previous frame asked to be undone before drawing this one.
				if (lastDispose == 2 && lastRect != null) {
					fill(screen, width, height, lastRect, 0);
				} else if (lastDispose == 3 && saved != null) {
					System.arraycopy(saved, 0, screen, 0, screen.length);
				}
				if (dispose == 3) {
					saved = screen.clone();
				}
				int x = readShort();
				int y = readShort();
				int w = readShort();
				int h = readShort();
				int imageFlags = readByte();
				int[] table = (imageFlags & 0x80) != 0 ? readColorTable(2 << (imageFlags & 7)) : globalTable;
				int minCodeSize = readByte();
				byte[] pixels = new byte[w * h];
				decodeLzw(readSubBlocks(), minCodeSize, pixels);
				draw(screen, width, height, pixels, x, y, w, h, (imageFlags & 0x40) != 0, table, transparent);

				GifFrame frame = new GifFrame(Bitmap.createBitmap(screen, width, height, Bitmap.Config.ARGB_8888),
						delay > 0 ? delay : 100);
				if (first == null) {
					first = frame;
				} else {
					last.next = frame;
				}
				last = frame;
				lastRect = new int[] { x, y, w, h };
				lastDispose = dispose;
				delay = 100;
				dispose = 0;
				transparent = -1;
			} else {
				break; // 0x3B trailer, or data this decoder does not know
			}
		}
		return first;
	}

	private static void draw(int[] screen, int width, int height, byte[] pixels, int x, int y, int w, int h,
			boolean interlaced, int[] table, int transparent) {
		if (table == null) {
			return;
		}
		int pass = 0;
		int step = interlaced ? 8 : 1;
		int row = 0;
		for (int line = 0; line < h; line++) {
			// Interlaced rows come in four passes: every 8th from 0, every 8th from 4, every 4th
			// from 2, every 2nd from 1.
			while (interlaced && row >= h && pass < 3) {
				pass++;
				row = pass == 1 ? 4 : pass == 2 ? 2 : 1;
				step = pass == 1 ? 8 : pass == 2 ? 4 : 2;
			}
			int sy = y + row;
			row += step;
			if (sy >= height) {
				continue;
			}
			for (int col = 0; col < w; col++) {
				int index = pixels[line * w + col] & 0xFF;
				int sx = x + col;
				if (index != transparent && index < table.length && sx < width) {
					screen[sy * width + sx] = table[index];
				}
			}
		}
	}

	private static void fill(int[] screen, int width, int height, int[] rect, int color) {
		for (int row = rect[1]; row < rect[1] + rect[3] && row < height; row++) {
			for (int col = rect[0]; col < rect[0] + rect[2] && col < width; col++) {
				screen[row * width + col] = color;
			}
		}
	}

	/** LZW with variable code sizes up to 12 bits, as GIF stores its pixel indices. */
	private static void decodeLzw(byte[] in, int minCodeSize, byte[] out) {
		int clear = 1 << minCodeSize;
		int end = clear + 1;
		short[] prefix = new short[4096];
		byte[] suffix = new byte[4096];
		byte[] stack = new byte[4097];
		for (int i = 0; i < clear; i++) {
			suffix[i] = (byte) i;
		}
		int codeSize = minCodeSize + 1;
		int next = clear + 2;
		int previous = -1;
		byte firstByte = 0;
		int bits = 0;
		int buffer = 0;
		int read = 0;
		int written = 0;
		while (written < out.length) {
			while (bits < codeSize) {
				if (read >= in.length) {
					return;
				}
				buffer |= (in[read++] & 0xFF) << bits;
				bits += 8;
			}
			int code = buffer & ((1 << codeSize) - 1);
			buffer >>>= codeSize;
			bits -= codeSize;
			if (code == clear) {
				codeSize = minCodeSize + 1;
				next = clear + 2;
				previous = -1;
				continue;
			}
			if (code == end) {
				return;
			}
			if (previous == -1) {
				firstByte = suffix[code];
				out[written++] = firstByte;
				previous = code;
				continue;
			}
			int current = code;
			int top = 0;
			if (code >= next) {
				// The code being defined right now: the previous string plus its own first byte.
				stack[top++] = firstByte;
				code = previous;
			}
			while (code > end) {
				stack[top++] = suffix[code];
				code = prefix[code];
			}
			firstByte = suffix[code];
			stack[top++] = firstByte;
			if (next < 4096) {
				prefix[next] = (short) previous;
				suffix[next] = firstByte;
				next++;
				if (next == 1 << codeSize && codeSize < 12) {
					codeSize++;
				}
			}
			previous = current;
			while (top > 0 && written < out.length) {
				out[written++] = stack[--top];
			}
		}
	}

	private int[] readColorTable(int size) {
		int[] table = new int[size];
		for (int i = 0; i < size; i++) {
			table[i] = 0xFF000000 | readByte() << 16 | readByte() << 8 | readByte();
		}
		return table;
	}

	private byte[] readSubBlocks() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int size; (size = readByte()) > 0;) {
			out.write(data, pos, Math.min(size, data.length - pos));
			pos += size;
		}
		return out.toByteArray();
	}

	private void skipSubBlocks() {
		for (int size; (size = readByte()) > 0;) {
			pos += size;
		}
	}

	private int readByte() {
		return pos < data.length ? data[pos++] & 0xFF : 0;
	}

	private int readShort() {
		return readByte() | readByte() << 8;
	}
}
