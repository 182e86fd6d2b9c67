package app.scene;

import app.state.SceneState;

/**
 * 场景状态包装列表
 * Scene state wrapper list
 */
public final class SceneStateList {
    public final SceneState[] items;

    /**
     * 可变参数构造函数，包装一个或多个场景状态
     * Varargs constructor wrapping one or more scene states
     *
     * @param items 场景状态的数组
     */
    public SceneStateList(SceneState... items) {
        this.items = items;
    }
}
