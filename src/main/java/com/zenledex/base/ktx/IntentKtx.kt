/*
 * Puts a value of any runtime type into an Intent by routing it to the matching putExtra overload.
 * The when checks its branches top to bottom, so the first matching type picks the overload. A
 * String matches before CharSequence, and a class that is both Parcelable and Serializable is
 * stored as Parcelable.
 */
package com.zenledex.base.ktx

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun Intent.putAnyExtras(name: String, value: Any) {
    when (value) {
        is Int -> { this.putExtra(name, value)   }
        is Byte -> { this.putExtra(name, value)   }
        is Char -> { this.putExtra(name, value)   }
        is Short -> { this.putExtra(name, value)   }
        is Boolean -> { this.putExtra(name, value)   }
        is Long -> { this.putExtra(name, value)   }
        is Float -> { this.putExtra(name, value)   }
        is Double -> { this.putExtra(name, value)   }
        is String -> { this.putExtra(name, value)   }
        is CharSequence -> { this.putExtra(name, value)   }
        is Parcelable -> { this.putExtra(name, value)   }
        is Array<*> -> { this.putExtra(name, value)   }
        is ArrayList<*> -> { this.putExtra(name, value)   }
        is Serializable -> { this.putExtra(name, value)   }
        is BooleanArray -> { this.putExtra(name, value)   }
        is ByteArray -> { this.putExtra(name, value)   }
        is ShortArray -> { this.putExtra(name, value)   }
        is CharArray -> { this.putExtra(name, value)   }
        is IntArray -> { this.putExtra(name, value)   }
        is LongArray -> { this.putExtra(name, value)   }
        is FloatArray -> { this.putExtra(name, value)   }
        is DoubleArray -> { this.putExtra(name, value)   }
        is Bundle -> { this.putExtra(name, value)   }
        is Intent -> { this.putExtra(name, value)   }
        else ->{ }
    }
}
