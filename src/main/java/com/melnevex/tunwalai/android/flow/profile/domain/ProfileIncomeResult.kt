/*
 * Three income figures, each set to zero when not supplied.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

data class ProfileIncomeResult(
    val monthlyIncome: Double = 0.00,
    val novelIncome: Double = 0.00,
    val ebookIncome: Double = 0.00
)
