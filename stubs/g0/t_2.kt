// Stand-in for Compose's AwaitPointerEventScope under its obfuscated name: the same type as input.ScopeHandle.
package g0

typealias t_2 = input.ScopeHandle
