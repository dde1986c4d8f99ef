// Stands in for GalleryFinal's FunctionConfig: what the picker would allow (camera, edit, crop, ...).
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    private boolean mEnableCamera;
    private boolean mEnableEdit;
    private boolean mEnableCrop;
    private boolean mEnableRotate;
    private boolean mEnablePreview;
    private boolean mRotateReplaceSource;
    private boolean mCropReplaceSource;

    public static class Builder {
        private final FunctionConfig mConfig = new FunctionConfig();

        public Builder setEnableCamera(boolean enable) {
            mConfig.mEnableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            mConfig.mEnableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            mConfig.mEnableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            mConfig.mEnableRotate = enable;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            mConfig.mEnablePreview = enable;
            return this;
        }

        public Builder setRotateReplaceSource(boolean replace) {
            mConfig.mRotateReplaceSource = replace;
            return this;
        }

        public Builder setCropReplaceSource(boolean replace) {
            mConfig.mCropReplaceSource = replace;
            return this;
        }

        /**
         * Hands back the builder's single config object, so setter calls after build still change
         * it; GalleryFinal's builder instead creates a new FunctionConfig.
         */
        public FunctionConfig build() {
            return mConfig;
        }
    }
}
