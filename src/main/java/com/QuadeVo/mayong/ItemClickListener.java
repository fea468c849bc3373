package com.QuadeVo.mayong;

/**
 * Told which grid position was tapped.
 */
public interface ItemClickListener {
    void openPhotoDetail(int position);
}
