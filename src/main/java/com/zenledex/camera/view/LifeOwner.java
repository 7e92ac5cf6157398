/*
 * Marks a type as an AndroidX lifecycle observer; it adds no members of its own.
 */
package com.zenledex.camera.view;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface LifeOwner extends DefaultLifecycleObserver {

}
