package com.lorvono.landroids.acts.support;

public final class ConfigureCacheAction extends LambdaBase implements ResultProvider<NoResult> {

    public final Function1<CleanService, NoResult> block;

    public ConfigureCacheAction(Function1<? super CleanService, NoResult> block) {
        super(0);
        this.block = (Function1<CleanService, NoResult>) block;
    }

    @Override
    public NoResult invoke() {
        block.invoke(CleanServiceHolder.INSTANCE);
        return NoResult.INSTANCE;
    }
}
