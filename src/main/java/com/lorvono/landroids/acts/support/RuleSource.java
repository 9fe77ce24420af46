/*
 * Contract for reading and storing rule lists per LayerContext. DEFAULT is a shared instance that
 * stores nothing.
 */
package com.lorvono.landroids.acts.support;

import java.util.List;

public interface RuleSource {
    List<Rule> getRules(LayerContext layerContext);

    void setRules(LayerContext layerContext, List<Rule> rules);

    RuleSource DEFAULT = (RuleSource)(new RuleSource.NoOpRuleSource());

    /**
     * getRules always returns the shared empty list, and setRules discards its input after null
     * checks on both arguments.
     */
    final class NoOpRuleSource implements RuleSource {
        @Override
        public List<Rule> getRules(LayerContext layerContext) {
            Preconditions.checkArgumentNotNull(layerContext, StringDecoder.decode(""));
            return CollectionUtils.Lists.EMPTY;
        }

        @Override
        public void setRules(LayerContext layerContext, List<Rule> rules) {
            Preconditions.checkArgumentNotNull(layerContext, StringDecoder.decode(""));
            Preconditions.checkArgumentNotNull(rules, StringDecoder.decode(""));
        }
    }
}
