package unnamed

import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography

/*
 * The names the screens' files use for the app's typography types: a text style is a TypeScale
 * (a Typography.Style paired with a Typography.DisplayStyle), see presentation/common/composables.
 */

internal typealias TextRole = Typography.Style
internal typealias TextCategory = Typography.Style
internal typealias TypographyRole = Typography.Style
internal typealias TextType = Typography.Style
internal typealias TypographyType = Typography.Style
internal typealias TextStyleType = Typography.Style
internal typealias TextStyleRole = Typography.Style

internal typealias TextSize = Typography.DisplayStyle
internal typealias TextScale = Typography.DisplayStyle
internal typealias TypographySize = Typography.DisplayStyle
internal typealias TypographyScale = Typography.DisplayStyle
internal typealias TextStyleSize = Typography.DisplayStyle

internal typealias TypographyStyle = TypeScale
internal typealias TypographyToken = TypeScale
internal typealias TextStyleToken = TypeScale
internal typealias TextToken = TypeScale
