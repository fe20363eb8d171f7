/*
 * Lazily built JavaScript that makes pages paint without backdrop blur or deferred rendering. It
 * strips backdrop filters and full-screen blur filters, gives translucent panels an opaque color,
 * and forces content-visibility to visible. A window flag makes a second injection do nothing. The
 * script runs at once, again at 400 ms and at 1500 ms, and after DOM changes or resizes through a
 * 120 ms debounce, stopping after 60 runs.
 */
package app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class CompatScriptProvider implements Function0<Object> {
    public final int kind;

    public CompatScriptProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 builds the compat script. Any other kind yields Unit.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Colors and CSS are escaped before being spliced between single quotes in the
                // script, so a quote or newline inside them cannot end the literal early.
                String panel = CompatScripts.escapeJs("rgba(11,0,24,0.96)");
                String dim = CompatScripts.escapeJs("rgba(0,0,0,0.55)");
                // The injected style forces content-visibility to visible on every element and
                // pseudo-element. It also removes backdrop filters from dialog backdrops, giving
                // them a plain dim color.
                String styleText = CompatScripts.escapeJs("*, *::before, *::after { content-visibility: visible !important; }\ndialog::backdrop { -webkit-backdrop-filter: none !important; backdrop-filter: none !important; background: rgba(0,0,0,0.55) !important; }");
                // In scan, an element with a backdrop filter loses the filter and, if its computed
                // background alpha is below 0.92, gets the panel color. A blur filter is replaced
                // only on a fixed or absolute element covering over 60 percent of the viewport:
                // for example, 800 by 500 on a 1000 by 600 screen is 400000 of 600000, about 67
                // percent. trimIndent drops the leading and trailing blank lines.
                return StringsKt.trimIndent("\n(function () {\n  if (window.__mbCompat) { return; }\n  window.__mbCompat = true;\n\n  var PANEL = '" + panel + "';\n  var DIM = '" + dim + "';\n  var STYLE_TEXT = '" + styleText + "';\n  var runs = 0;\n  var MAX_RUNS = 60;\n\n  function injectCss() {\n    if (document.getElementById('mb-compat-style')) { return; }\n    var style = document.createElement('style');\n    style.id = 'mb-compat-style';\n    style.textContent = STYLE_TEXT;\n    (document.head || document.documentElement).appendChild(style);\n  }\n\n  function alphaOf(color) {\n    if (!color) { return 1; }\n    if (color === 'transparent') { return 0; }\n    var parts = color.replace(/^rgba?\\(/, '').replace(/\\)$/, '').split(',');\n    return parts.length > 3 ? parseFloat(parts[3]) : 1;\n  }\n\n  function nudge(el) {\n    try {\n      el.style.setProperty('will-change', 'transform');\n      setTimeout(function () { el.style.removeProperty('will-change'); }, 600);\n    } catch (e) {}\n  }\n\n  function solidPanel(el) {\n    el.style.setProperty('backdrop-filter', 'none', 'important');\n    el.style.setProperty('-webkit-backdrop-filter', 'none', 'important');\n    nudge(el);\n    var current = '';\n    try { current = getComputedStyle(el).backgroundColor || ''; } catch (e) {}\n    if (alphaOf(current) < 0.92) {\n      el.style.setProperty('background-color', PANEL, 'important');\n    }\n  }\n\n  function coversScreen(el) {\n    try {\n      var rect = el.getBoundingClientRect();\n      var style = getComputedStyle(el);\n      var positioned = style.position === 'fixed' || style.position === 'absolute';\n      var area = rect.width * rect.height;\n      return positioned && area > window.innerWidth * window.innerHeight * 0.6;\n    } catch (e) {\n      return false;\n    }\n  }\n\n  function scan() {\n    var nodes;\n    try { nodes = document.querySelectorAll('*'); } catch (e) { return; }\n    for (var i = 0; i < nodes.length; i++) {\n      var el = nodes[i];\n      var style;\n      try { style = getComputedStyle(el); } catch (e) { continue; }\n\n      var blur = style.backdropFilter || style.webkitBackdropFilter || 'none';\n      if (blur && blur !== 'none') { solidPanel(el); continue; }\n\n      var filter = style.filter || 'none';\n      if (filter !== 'none' && filter.indexOf('blur') !== -1 && coversScreen(el)) {\n        el.style.setProperty('filter', 'none', 'important');\n        el.style.setProperty('background-color', DIM, 'important');\n        nudge(el);\n      }\n\n      if (style.contentVisibility === 'auto') {\n        el.style.setProperty('content-visibility', 'visible', 'important');\n      }\n    }\n  }\n\n  function run() {\n    if (runs >= MAX_RUNS) { return; }\n    runs++;\n    injectCss();\n    scan();\n  }\n\n  var timer = null;\n  function schedule() {\n    if (timer) { return; }\n    timer = setTimeout(function () { timer = null; run(); }, 120);\n  }\n\n  run();\n  setTimeout(run, 400);\n  setTimeout(run, 1500);\n\n  try {\n    new MutationObserver(schedule).observe(document.documentElement, {\n      childList: true,\n      subtree: true,\n      attributes: true,\n      attributeFilter: ['class', 'style', 'open', 'aria-expanded', 'hidden']\n    });\n  } catch (e) {}\n\n  window.addEventListener('resize', schedule);\n})();\n        ");
            default:
                // Other kinds still return a value, as the Function0 contract requires.
                return Unit.INSTANCE;
        }
    }
}
