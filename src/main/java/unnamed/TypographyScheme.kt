/*
 * Defines fixed text styles in three groups (titles, body and labels), each a TextStyleSpec of
 * font size, letter spacing, weight and line height. Whole-number values go through
 * StringNormalizer.o, and fractional spacings through StringNormalizer.n.
 */
package unnamed

class TypographyScheme : TypographyProvider {
    /**
     * Title sizes step down 28, 24, 22, 20; only largeTitle uses Normal weight and zero spacing,
     * the rest Medium.
     */
    val titleStyles = TitleTypography(
        largeTitle = TextStyleSpec(
            fontSize = StringNormalizer.o(28),
            letterSpacing = StringNormalizer.o(0),
            fontWeight = FontWeight.Companion.Normal,
            lineHeight = StringNormalizer.o(20)
        ),
        mediumTitle = TextStyleSpec(
            fontSize = StringNormalizer.o(24),
            letterSpacing = StringNormalizer.n(0.15),
            fontWeight = FontWeight.Companion.Medium,
            lineHeight = StringNormalizer.o(16)
        ),
        smallTitle = TextStyleSpec(
            fontSize = StringNormalizer.o(22),
            letterSpacing = StringNormalizer.n(0.12),
            fontWeight = FontWeight.Companion.Medium,
            lineHeight = StringNormalizer.o(15)
        ),
        compactTitle = TextStyleSpec(
            fontSize = StringNormalizer.o(20),
            letterSpacing = StringNormalizer.n(0.10),
            fontWeight = FontWeight.Companion.Medium,
            lineHeight = StringNormalizer.o(14)
        )
    )

    /**
     * Body sizes run 24, 20, 16 with spacing widening 0.15, 0.25, 0.4, all Normal weight;
     * largeBody equals mediumTitle except for its weight.
     */
    val bodyStyles = BodySizes(
        largeBody = TextStyleSpec(
            fontSize = StringNormalizer.o(24),
            letterSpacing = StringNormalizer.n(0.15),
            fontWeight = FontWeight.Companion.Normal,
            lineHeight = StringNormalizer.o(16)
        ),

        mediumBody = TextStyleSpec(
            fontSize = StringNormalizer.o(20),
            letterSpacing = StringNormalizer.n(0.25),
            fontWeight = FontWeight.Companion.Normal,
            lineHeight = StringNormalizer.o(14)
        ),

        compactBody = TextStyleSpec(
            fontSize = StringNormalizer.o(16),
            letterSpacing = StringNormalizer.n(0.4),
            fontWeight = FontWeight.Companion.Normal,
            lineHeight = StringNormalizer.o(12)
        )
    )

    /**
     * Every label uses Medium weight. smallLabel repeats compactTitle exactly (20, 0.10, 14), and
     * mediumLabel and compactLabel differ only in line height, 12 versus 11.
     */
    val labelStyles = TextLabels(
        smallLabel = TextStyleSpec(
            fontSize = StringNormalizer.o(20),
            letterSpacing = StringNormalizer.n(0.10),
            fontWeight = FontWeight.Companion.Medium,
            lineHeight = StringNormalizer.o(14)
        ),
        mediumLabel = TextStyleSpec(
            fontSize = StringNormalizer.o(16),
            letterSpacing = StringNormalizer.n(0.50),
            fontWeight = FontWeight.Companion.Medium,
            lineHeight = StringNormalizer.o(12)
        ),
        compactLabel = TextStyleSpec(
            fontSize = StringNormalizer.o(16),
            letterSpacing = StringNormalizer.n(0.50),
            fontWeight = FontWeight.Companion.Medium,
            lineHeight = StringNormalizer.o(11)
        )
    )
}
