/*
 * Defines common_modules as the result of b_2.b, whose block passes three values to f.
 */
package com.alnero.di

import Yc.a_2

import ed.b_2

val common_modules: a_2 = b_2.b {
    f(
        b4.a_2.f(),
        V5.a_2.e(),
        f6.a_2.b()
    )
}
