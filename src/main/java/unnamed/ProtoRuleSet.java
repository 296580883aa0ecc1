/*
 * Protobuf-lite style message with a bit field, two booleans, a count and two repeated lists of
 * rule entries. Both lists start as the shared empty list, and each is replaced by a mutable copy
 * the first time one of its entries is set. dynamicMethod gives the message base class its schema,
 * new instances, builders, the default instance and the parser.
 */
package unnamed;

import java.util.List;

public final class ProtoRuleSet extends ProtoMessageBase {
    private static final ProtoRuleSet DEFAULT_INSTANCE;
    private int bitField0;
    private boolean flagA;
    private boolean flagB;
    private int count;
    private ProtoList rules;
    private ProtoList secondaryRules;

    public ProtoRuleSet() {
        ProtoList emptyList = ProtoArrayList.EMPTY_LIST;
        this.rules = emptyList;
        this.secondaryRules = emptyList;
    }

    public final SecondaryRuleEntry getRuleAt(int i) {
        return (SecondaryRuleEntry) this.secondaryRules.get(i);
    }

    public final void setRule(int i, RuleEntry entry) {
        ProtoList list = this.rules;
        // Copy-on-write: a list that is not mutable, such as the shared empty list, is first
        // replaced by a copy with room for double its size (3 entries give capacity 6), so the
        // shared list itself is not changed here.
        if (!((ProtoListBase) list).mutable) {
            this.rules = list.withCapacity(list.size() << 1);
        }
        this.rules.set(i, entry);
    }

    public final void setSecondaryRule(int i, SecondaryRuleEntry entry) {
        ProtoList list = this.secondaryRules;
        if (!((ProtoListBase) list).mutable) {
            this.secondaryRules = list.withCapacity(list.size() << 1);
        }
        this.secondaryRules.set(i, entry);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The request code is shifted down by one. Codes 3 to 7 return, in order, the schema info,
        // a new message, a builder, the default instance and the parser, and any other code
        // returns null.
        int method = i - 1;
        return method != 2 ? method != 3 ? method != 4 ? method != 5 ? method != 6 ? null : ProtoMessageBase.parserFor(ProtoRuleSet.class) : DEFAULT_INSTANCE : new ProtoRuleSetBuilder(DEFAULT_INSTANCE) : new ProtoRuleSet() : new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", RuleEntry.class, "", SecondaryRuleEntry.class, "", ""});
    }

    public final boolean hasFlagA() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getCount() {
        return this.count;
    }

    public final List getRulesList() {
        return this.rules;
    }

    public final int getRuleCount() {
        return this.rules.size();
    }

    public final RuleEntry getRule(int i) {
        return (RuleEntry) this.rules.get(i);
    }

    public final ProtoList getSecondaryRulesList() {
        return this.secondaryRules;
    }

    public final int getSecondaryRuleCount() {
        return this.secondaryRules.size();
    }

    static {
        ProtoRuleSet protoRuleSet = new ProtoRuleSet();
        DEFAULT_INSTANCE = protoRuleSet;
        ProtoMessageBase.registerDefaultInstance(ProtoRuleSet.class, protoRuleSet);
    }
}
