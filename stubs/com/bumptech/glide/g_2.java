// Stand-in for the Glide context that Transformation.transform is given.
package com.bumptech.glide;

public final class g_2 {
}
