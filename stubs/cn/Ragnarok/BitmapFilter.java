package cn.Ragnarok;

import android.graphics.Bitmap;

/**
 * Replacement for the BitmapFilter library, which no package registry serves. Written from its
 * caller, CreatePhotoActivity.applyStyle, and the options and comments there: each style is a
 * filter over the bitmap's pixels, the options are used where the caller passes them and have
 * defaults where it does not. The given bitmap is left as it is.
 */
public class BitmapFilter {

	/**
	 * Returns a new bitmap of the same size filtered by the style: 1 gray, 2 relief, 3 blur
	 * (radius), 4 cyan (strength 0..10), 5 colour tint (red, green, blue), 6 pixelate (block size),
	 * 7 invert, 8 sepia, 9 sharpen, 10 neon edges, 11 pencil sketch, 12 swirl (centre x, centre y,
	 * radius), 13 old photo (vignette radius), 14 soft glow, 15 brightness (factor), 16 wind
	 * (strength 0..1), 17 black and white, 18 HDR (blur radius, strength). Any other style gives a
	 * copy.
	 */
	public static Bitmap changeStyle(Bitmap bitmap, int style, Object... options) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] p = new int[w * h];
		bitmap.getPixels(p, 0, w, 0, 0, w, h);
		int[] out = p.clone();
		switch (style) {
		case 1:
			for (int i = 0; i < p.length; i++) {
				int y = luma(p[i]);
				out[i] = argb(p[i] >>> 24, y, y, y);
			}
			break;
		case 2:
			out = convolve(p, w, h, new int[] { -1, -1, 0, -1, 0, 1, 0, 1, 1 }, 128);
			break;
		case 3:
			out = blur(p, w, h, (int) option(options, 0, 3));
			break;
		case 4: {
			double keep = 1 - option(options, 0, 5) / 10;
			for (int i = 0; i < p.length; i++) {
				out[i] = argb(p[i] >>> 24, (int) (red(p[i]) * keep), green(p[i]), blue(p[i]));
			}
			break;
		}
		case 5: {
			int r = (int) option(options, 0, 255), g = (int) option(options, 1, 255), b = (int) option(options, 2, 255);
			for (int i = 0; i < p.length; i++) {
				out[i] = argb(p[i] >>> 24, (red(p[i]) + r) / 2, (green(p[i]) + g) / 2, (blue(p[i]) + b) / 2);
			}
			break;
		}
		case 6: {
			int block = Math.max(1, (int) option(options, 0, 10));
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					out[y * w + x] = p[Math.min(h - 1, y / block * block + block / 2) * w + Math.min(w - 1, x / block * block + block / 2)];
				}
			}
			break;
		}
		case 7:
			for (int i = 0; i < p.length; i++) {
				out[i] = (p[i] & 0xff000000) | (~p[i] & 0xffffff);
			}
			break;
		case 8:
			for (int i = 0; i < p.length; i++) {
				out[i] = sepia(p[i]);
			}
			break;
		case 9:
			out = convolve(p, w, h, new int[] { 0, -1, 0, -1, 5, -1, 0, -1, 0 }, 0);
			break;
		case 10:
			out = convolve(p, w, h, new int[] { -1, -1, -1, -1, 8, -1, -1, -1, -1 }, 0);
			break;
		case 11: {
			// colour dodge of the gray image with its blurred negative
			int[] gray = new int[p.length];
			for (int i = 0; i < p.length; i++) {
				gray[i] = 255 - luma(p[i]);
			}
			int[] soft = blur(gray, w, h, 3);
			for (int i = 0; i < p.length; i++) {
				int base = 255 - gray[i], blend = soft[i] & 0xff;
				int v = blend == 255 ? 255 : Math.min(255, base * 255 / (255 - blend));
				out[i] = argb(p[i] >>> 24, v, v, v);
			}
			break;
		}
		case 12: {
			double cx = option(options, 0, w / 2), cy = option(options, 1, h / 2), radius = option(options, 2, Math.min(w, h) / 2);
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					double dx = x - cx, dy = y - cy, d = Math.hypot(dx, dy);
					if (d < radius) {
						double turn = Math.PI * (1 - d / radius) * (1 - d / radius);
						int sx = (int) Math.round(cx + dx * Math.cos(turn) - dy * Math.sin(turn));
						int sy = (int) Math.round(cy + dx * Math.sin(turn) + dy * Math.cos(turn));
						out[y * w + x] = p[clamp(sy, h) * w + clamp(sx, w)];
					}
				}
			}
			break;
		}
		case 13: {
			double radius = option(options, 0, Math.min(w, h) / 2);
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					double d = Math.hypot(x - w / 2.0, y - h / 2.0);
					double light = d <= radius ? 1 : Math.max(0, 1 - (d - radius) / radius);
					int c = sepia(p[y * w + x]);
					out[y * w + x] = argb(c >>> 24, (int) (red(c) * light), (int) (green(c) * light), (int) (blue(c) * light));
				}
			}
			break;
		}
		case 14: {
			// screen blend of the image with a blurred copy
			int[] glow = blur(p, w, h, 4);
			for (int i = 0; i < p.length; i++) {
				out[i] = argb(p[i] >>> 24, screen(red(p[i]), red(glow[i])), screen(green(p[i]), green(glow[i])),
						screen(blue(p[i]), blue(glow[i])));
			}
			break;
		}
		case 15: {
			double factor = option(options, 0, 1.2);
			for (int i = 0; i < p.length; i++) {
				out[i] = argb(p[i] >>> 24, (int) (red(p[i]) * factor), (int) (green(p[i]) * factor), (int) (blue(p[i]) * factor));
			}
			break;
		}
		case 16: {
			// each pixel keeps a share of the one left of it, smearing the rows to the right
			double s = option(options, 0, 0.5);
			for (int y = 0; y < h; y++) {
				for (int x = 1; x < w; x++) {
					int c = p[y * w + x], left = out[y * w + x - 1];
					out[y * w + x] = argb(c >>> 24, (int) (red(c) * (1 - s) + red(left) * s),
							(int) (green(c) * (1 - s) + green(left) * s), (int) (blue(c) * (1 - s) + blue(left) * s));
				}
			}
			break;
		}
		case 17:
			for (int i = 0; i < p.length; i++) {
				int v = luma(p[i]) < 128 ? 0 : 255;
				out[i] = argb(p[i] >>> 24, v, v, v);
			}
			break;
		case 18: {
			// local contrast: the image plus strength times its difference from a blurred copy
			int[] soft = blur(p, w, h, (int) option(options, 0, 10));
			double s = option(options, 1, 1);
			for (int i = 0; i < p.length; i++) {
				out[i] = argb(p[i] >>> 24, (int) (red(p[i]) + s * (red(p[i]) - red(soft[i]))),
						(int) (green(p[i]) + s * (green(p[i]) - green(soft[i]))), (int) (blue(p[i]) + s * (blue(p[i]) - blue(soft[i]))));
			}
			break;
		}
		default:
			break;
		}
		return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
	}

	private static double option(Object[] options, int index, double fallback) {
		return options.length > index ? ((Number) options[index]).doubleValue() : fallback;
	}

	private static int red(int c) {
		return (c >> 16) & 0xff;
	}

	private static int green(int c) {
		return (c >> 8) & 0xff;
	}

	private static int blue(int c) {
		return c & 0xff;
	}

	private static int luma(int c) {
		return (red(c) * 299 + green(c) * 587 + blue(c) * 114) / 1000;
	}

	private static int argb(int a, int r, int g, int b) {
		return a << 24 | clamp(r, 256) << 16 | clamp(g, 256) << 8 | clamp(b, 256);
	}

	/**
	 * v held within 0..size-1.
	 */
	private static int clamp(int v, int size) {
		return Math.max(0, Math.min(size - 1, v));
	}

	private static int screen(int a, int b) {
		return 255 - (255 - a) * (255 - b) / 255;
	}

	private static int sepia(int c) {
		int r = red(c), g = green(c), b = blue(c);
		return argb(c >>> 24, (int) (r * .393 + g * .769 + b * .189), (int) (r * .349 + g * .686 + b * .168),
				(int) (r * .272 + g * .534 + b * .131));
	}

	/**
	 * 3x3 convolution of the colour channels, edges repeated, offset added; alpha kept.
	 */
	private static int[] convolve(int[] p, int w, int h, int[] kernel, int offset) {
		int[] out = new int[p.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int r = offset, g = offset, b = offset;
				for (int k = 0; k < 9; k++) {
					int c = p[clamp(y + k / 3 - 1, h) * w + clamp(x + k % 3 - 1, w)];
					r += kernel[k] * red(c);
					g += kernel[k] * green(c);
					b += kernel[k] * blue(c);
				}
				out[y * w + x] = argb(p[y * w + x] >>> 24, r, g, b);
			}
		}
		return out;
	}

	/**
	 * Box blur of all four channels: a horizontal pass, then a vertical one.
	 */
	private static int[] blur(int[] p, int w, int h, int radius) {
		return blurPass(blurPass(p, w, h, radius, 1, 0), w, h, radius, 0, 1);
	}

	private static int[] blurPass(int[] p, int w, int h, int radius, int stepX, int stepY) {
		int[] out = new int[p.length];
		int n = 2 * radius + 1;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int a = 0, r = 0, g = 0, b = 0;
				for (int k = -radius; k <= radius; k++) {
					int c = p[clamp(y + k * stepY, h) * w + clamp(x + k * stepX, w)];
					a += c >>> 24;
					r += red(c);
					g += green(c);
					b += blue(c);
				}
				out[y * w + x] = a / n << 24 | r / n << 16 | g / n << 8 | b / n;
			}
		}
		return out;
	}
}
