/*
 * Renders a price summary in one of two forms, chosen by an integer kind. The detailed form is a
 * column of labelled price rows with dividers, and each optional charge appears only when it is
 * positive. The compact form is a single box that shows either a loading indicator or one text
 * line holding the total. In both forms the total shown is the value passed in, not one computed
 * here.
 */
package app.billing

import app.ui.components.AppWidgets
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.ui.screens.LoadingIndicator
import com.cyravex.app.R
import common.Sizes
import common.Spacing
import theme.ColorPalette
import java.util.Locale

@Composable
internal fun PricingSummaryContent(summary: PriceBreakdown, totalCents: Int, kind: Int) {
  // Only kind 0 selects the detailed form, and every other value, including negatives, falls back
  // to the compact form.
  when (kind) {
    0 -> PricingDetailed(summary, totalCents)
    else -> PricingDefault(summary, totalCents)
  }
}

@Composable
private fun PricingDetailed(s: PriceBreakdown, total: Int) {
  Column(
    Modifier.fillMaxWidth().padding(horizontal = Spacing.horizontalPadding, vertical = Spacing.itemSpacing),
    Arrangement.c,
    Alignment.m
  ) {
    AppWidgets.priceRow(stringResource(R.string.payment_plan), s.summary, true)
    HorizontalDivider()
    // Sum of all charges minus the discount, never below zero
    val t = (s.baseCents + s.feeCents + s.shippingCents + s.taxCents - s.discountCents).coerceAtLeast(0)
    AppWidgets.priceRow(stringResource(R.string.payment_subtotal), Money.format(t))
    if (s.feeCents > 0) {
      HorizontalDivider()
      AppWidgets.priceRow(stringResource(R.string.payment_amount_due), Money.format(s.feeCents))
    }
    if (s.shippingCents > 0) {
      HorizontalDivider()
      AppWidgets.priceRow(stringResource(R.string.payment_surcharge), Money.format(s.shippingCents))
    }
    if (s.taxCents > 0) {
      HorizontalDivider()
      AppWidgets.priceRow(stringResource(R.string.balance_label), Money.format(s.taxCents))
    }
    if (s.discountCents > 0) {
      HorizontalDivider()
      val discountLabel = stringResource(R.string.payment_discount)
      val elseLabel = stringResource(R.string.currency_symbol)
      // The discount is formatted inline rather than through Money.format. Locale.US forces a dot
      // decimal, so 250 cents shows as "+", the currency symbol, then "2.50".
      AppWidgets.priceRow(discountLabel, "+${elseLabel}${String.format(Locale.US, "%.2f", s.discountCents / 100.0)}")
    }
    if (s.serviceCents > 0) {
      HorizontalDivider()
      AppWidgets.priceRow(stringResource(R.string.payment_service_fee), Money.format(s.serviceCents))
    }
    HorizontalDivider()
    AppWidgets.priceRow(stringResource(R.string.payment_total), Money.format(total), true)
  }
}

@Composable
private fun PricingDefault(summary: PriceBreakdown, totalCents: Int) {
  Box(modifier = Modifier, contentAlignment = Alignment.e) {
    when {
      // When isFree is set, a loading indicator replaces the price text entirely.
      summary.isFree -> LoadingIndicator(Modifier.size(Sizes.progressIndicator))
      else -> {
        // Only base and service feed this check. For example, base 0 and service 0 show the free
        // label even if totalCents is non-zero.
        val subSum = maxOf(0, summary.baseCents + summary.serviceCents)
        val text = when {
          subSum <= 0 -> stringResource(R.string.price_free)
          else -> stringResource(R.string.payment_total_format, String.format(Locale.US, "%.2f", totalCents / 100.0))
        }
        Text(text = text, fontWeight = FontWeight.f, style = ColorPalette.summaryText)
      }
    }
  }
}
