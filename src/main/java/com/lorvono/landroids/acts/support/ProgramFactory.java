package com.lorvono.landroids.acts.support;

public class ProgramFactory implements RenderContext {
    static {
        // Touching the constant makes sure the mode type is initialised early.
        ShaderSettings.Mode mode = ShaderSettings.Mode.DEFAULT;
    }

    public static CompiledProgram create() {
        String vertexCode = StringDecoder.decode("");
        String fragmentCode = StringDecoder.decode("");
        CompiledProgram program = new CompiledProgram(vertexCode, fragmentCode);
        if (!program.compiled) {
            throw new IllegalArgumentException(StringDecoder.decode("") + program.getLog());
        } else {
            return program;
        }
    }
}
