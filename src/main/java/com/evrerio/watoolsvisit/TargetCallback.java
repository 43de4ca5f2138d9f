/*
 * Wraps Picasso's argument-less success callback so subclasses receive the ImageView given at
 * construction; load errors are ignored.
 */
package com.evrerio.watoolsvisit;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

public abstract class TargetCallback implements Callback {
    private ImageView mTarget;

    public TargetCallback(ImageView target) {
        mTarget = target;
    }

    @Override
    public void onSuccess() {
        onSuccess(mTarget);
    }

    @Override
    public void onError(Exception e) { }
    public abstract void onSuccess(ImageView mTarget);

}
