// Stand-in for library helpers read through one name: kotlin.collections' setOf, androidx's ViewCompat.getAutofillId, and the UI toolkit's LayoutNode.outerMergingSemantics and SemanticsNode constructor.
package app.autofill;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    // kotlin.collections.SetsKt.setOf(vararg): an insertion-ordered set.
    public static java.util.Set<String> setOf(String[] elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }

    // androidx's ViewCompat.getAutofillId: the view's platform AutofillId (API 26).
    public static ContentCaptureHelper.AutofillIdCompat getAutofillId(android.view.View view) {
        return new ContentCaptureHelper.AutofillIdCompat(view.getAutofillId());
    }

    // The UI toolkit's LayoutNode.outerMergingSemantics: the outermost semantics node merging its descendants.
    public static N.k_2 outerSemanticsOf(m0.z_2 layoutNode) {
        return layoutNode.C.outerMergingSemantics();
    }

    // The UI toolkit's SemanticsNode(layoutNode, mergingEnabled): owned by the outermost semantics node.
    public static semantics.SemanticsNode semanticsNodeOf(m0.z_2 layoutNode, boolean mergingEnabled) {
        semantics.g_2 config = layoutNode.l();
        return new semantics.SemanticsNode(java.util.Objects.requireNonNull(layoutNode.C.head(8)), mergingEnabled,
                layoutNode, config != null ? config : new semantics.g_2());
    }
}
