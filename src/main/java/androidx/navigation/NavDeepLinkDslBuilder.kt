package androidx.navigation

import androidx.annotation.RestrictTo
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * DSL for [NavDeepLink].
 * Creates an instance of [NavDeepLink].
 *
 * @param basePath deep link URI to parse
 * @param route [RouteType] to parse to generate NavDeepLink
 * @param typeMap A mapping of KType to custom NavType<*> in [RouteType]
 * @param deepLinkBuilder the lambda block/receiver for pre-constructing [NavDeepLinkDslBuilder]
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public fun <RouteType : Any> navDeepLink(
    basePath: String,
    route: KClass<RouteType>,
    typeMap: Map<KType, NavType<*>>,
    deepLinkBuilder: NavDeepLinkDslBuilder.() -> Unit,
): NavDeepLink {
    // apply runs the caller's block on the builder before build(), so everything the block sets
    // ends up in the returned link.
    return NavDeepLinkDslBuilder(
        basePath = basePath, route = route, typeMap = typeMap
    ).apply(deepLinkBuilder).build()
}

/**
 * DSL for [NavDeepLink].
 * Creates an instance of [NavDeepLink] for the route type [T].
 *
 * @param basePath deep link URI to parse
 * @param typeMap A mapping of KType to custom NavType<*> in [T]
 * @param deepLinkBuilder the lambda block/receiver for pre-constructing [NavDeepLinkDslBuilder]
 */
public inline fun <reified T : Any> navDeepLink(
    basePath: String,
    typeMap: Map<KType, NavType<*>> = emptyMap(),
    noinline deepLinkBuilder: NavDeepLinkDslBuilder.() -> Unit = {},
): NavDeepLink {
    // T::class works only because T is reified; this inline wrapper turns the type argument into
    // the KClass that the restricted overload takes.
    return navDeepLink(basePath, T::class, typeMap, deepLinkBuilder)
}

/**
 * DSL for [NavDeepLink].
 * Creates an instance of [NavDeepLink].
 *
 * @param deepLinkBuilder the lambda block/receiver for pre-constructing [NavDeepLinkDslBuilder]
 */
public fun navDeepLink(deepLinkBuilder: NavDeepLinkDslBuilder.() -> Unit): NavDeepLink {
    val builder = NavDeepLinkDslBuilder()
    // No base path or route is passed here, so the block alone supplies what build() uses.
    builder.deepLinkBuilder()
    return builder.build()
}
