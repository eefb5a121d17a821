/*
 * Builds a paged settings screen that opens on a menu of four section buttons plus Defaults, Apply
 * and Done, and rebuilds its widgets whenever the page changes. Each page's init method creates
 * widgets seeded from the static settings in BradaLinCombat and BradaLinHud. Text fields and
 * checkboxes are copied back only by saveCurrentPage, which reads the widgets of currentPage and
 * then persists through BradaLinConfig. Sliders and the position button instead write their
 * setting the moment they change. Page switches have to go through openPage so that the page being
 * left is saved before currentPage moves.
 */
package com.bradalin;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;

public class BradaLinConfigScreen extends class_437 {
    /**
     * Selects which init method method_25426 runs, which title and headings are drawn, and which
     * widgets saveCurrentPage reads.
     */
    private enum Page {
        MAIN,
        COMBAT,
        HUD,
        DISPLAY,
        SOUND
    }

    private final class_437 parent;
    /**
     * Starts on MAIN for every newly constructed screen; only openPage and resetSettings change it
     * afterwards.
     */
    private Page currentPage = Page.MAIN;
    /**
     * The widget fields stay null until their page is first opened. They keep the last widgets
     * built for their page even while another page is shown, so saveCurrentPage reads them only
     * after a currentPage check as well as a null check.
     */
    private class_342 rangeField;
    private class_342 xField;
    private class_342 yField;
    private class_342 hitDistanceXField;
    private class_342 hitDistanceYField;
    private class_4286 soundCheckbox;
    private class_4286 hudCheckbox;
    private class_4286 comboCheckbox;
    private class_4286 accuracyCheckbox;
    private class_4286 perfectHitsCheckbox;
    private class_4286 hitDistanceCheckbox;
    private class_357 sizeSlider;
    private class_357 hitDistanceSizeSlider;
    private class_357 hitDistanceDurationSlider;
    private class_357 hitDistanceDecimalsSlider;
    private class_4185 hitDistancePositionButton;

    public BradaLinConfigScreen(class_437 parent) {
        super(class_2561.method_43470("BradaLin Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Runs when the screen opens and again, called directly, from openPage and resetSettings,
        // so it must build only the current page's widgets.
        if (currentPage == Page.MAIN) {
            initMain();
        } else if (currentPage == Page.COMBAT) {
            initCombat();
        } else if (currentPage == Page.HUD) {
            initHud();
        } else if (currentPage == Page.DISPLAY) {
            initDisplay();
        } else if (currentPage == Page.SOUND) {
            initSound();
        }
    }

    private void initMain() {
        // Section buttons are 120 wide and start 60 left of centre, stacked 25 pixels apart. The
        // bottom row puts three 60-wide buttons at centre-95, centre-30 and centre+35, leaving
        // 5-pixel gaps between them.
        int centerX = this.field_22789 / 2;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Combat"), button -> openPage(Page.COMBAT))
                                 .method_46434(centerX - 60, 45, 120, 20)
                                 .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("HUD"), button -> openPage(Page.HUD))
                                 .method_46434(centerX - 60, 70, 120, 20)
                                 .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Display"), button -> openPage(Page.DISPLAY))
                                 .method_46434(centerX - 60, 95, 120, 20)
                                 .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Sound"), button -> openPage(Page.SOUND))
                                 .method_46434(centerX - 60, 120, 120, 20)
                                 .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Defaults"), button -> resetSettings())
                                 .method_46434(centerX - 95, 155, 60, 18)
                                 .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Apply"), button -> applySettings())
                                 .method_46434(centerX - 30, 155, 60, 18)
                                 .method_46431());

        // Saves before leaving. method_25419 then saves the current page again, which on MAIN
        // copies no widget values and only persists.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> {
                                     applySettings();
                                     method_25419();
                                 })
                                 .method_46434(centerX + 35, 155, 60, 18)
                                 .method_46431());
    }

    private void initCombat() {
        int centerX = this.field_22789 / 2;

        rangeField = new class_342(this.field_22793, centerX - 55, 65, 110, 18, class_2561.method_43470("Range"));
        // Seeded from the current range. When the page is left, saveCurrentPage parses this text,
        // and text that is not a number leaves the range unchanged.
        rangeField.method_1852(String.valueOf(BradaLinCombat.getBradaLinRange()));
        rangeField.method_1880(20);
        this.method_37063(rangeField);

        addBackButton();
    }

    private void initHud() {
        int centerX = this.field_22789 / 2;

        // The checkbox starts from BradaLinHud.enabled but changes it only when the page is saved.
        hudCheckbox = class_4286.method_54787(class_2561.method_43470("HUD Enabled"), this.field_22793)
                               .method_54789(centerX - 60, 45)
                               .method_54794(BradaLinHud.enabled)
                               .method_54788();
        this.method_37063(hudCheckbox);

        // The slider changes hudScale while it is being moved, unlike the checkbox and text fields
        // on this page.
        sizeSlider = createSizeSlider(centerX - 60, 80);
        this.method_37063(sizeSlider);

        // X and Y are parsed as whole numbers on save and clamped to at least 0, so typing -5
        // stores 0.
        xField = new class_342(this.field_22793, centerX - 60, 115, 55, 18, class_2561.method_43470("X"));
        xField.method_1852(String.valueOf(BradaLinHud.hudX));
        xField.method_1880(10);
        this.method_37063(xField);

        yField = new class_342(this.field_22793, centerX + 5, 115, 55, 18, class_2561.method_43470("Y"));
        yField.method_1852(String.valueOf(BradaLinHud.hudY));
        yField.method_1880(10);
        this.method_37063(yField);

        addBackButton();
    }

    private void initDisplay() {
        int centerX = this.field_22789 / 2;

        // Left column at centre-120 holds the element checkboxes and the custom X/Y fields. Right
        // column at centre+10 holds the position button and the three sliders.
        comboCheckbox = class_4286.method_54787(class_2561.method_43470("Combo"), this.field_22793)
                                .method_54789(centerX - 120, 45)
                                .method_54794(BradaLinHud.showCombo)
                                .method_54788();
        this.method_37063(comboCheckbox);

        accuracyCheckbox = class_4286.method_54787(class_2561.method_43470("Accuracy"), this.field_22793)
                                   .method_54789(centerX - 120, 70)
                                   .method_54794(BradaLinHud.showAccuracy)
                                   .method_54788();
        this.method_37063(accuracyCheckbox);

        perfectHitsCheckbox = class_4286.method_54787(class_2561.method_43470("Perfect Hits"), this.field_22793)
                                      .method_54789(centerX - 120, 95)
                                      .method_54794(BradaLinHud.showPerfectHits)
                                      .method_54788();
        this.method_37063(perfectHitsCheckbox);

        hitDistanceCheckbox = class_4286.method_54787(class_2561.method_43470("Hit Distance"), this.field_22793)
                                      .method_54789(centerX - 120, 120)
                                      .method_54794(BradaLinHud.showHitDistance)
                                      .method_54788();
        this.method_37063(hitDistanceCheckbox);

        // Cycles 0 to 4 and wraps back to 0; the label must match the numbering read by
        // BradaLinHud, where 4 draws below the Perfect Hits line.
        hitDistancePositionButton = class_4185.method_46430(class_2561.method_43470(getHitDistancePositionText()), button -> {
                                          BradaLinHud.hitDistancePosition++;
                                          if (BradaLinHud.hitDistancePosition > 4) {
                                              BradaLinHud.hitDistancePosition = 0;
                                          }
                                          // The page is not rebuilt on a click, so the button's
                                          // own label is replaced to show the new position.
                                          button.method_25355(class_2561.method_43470(getHitDistancePositionText()));
                                      })
                                      .method_46434(centerX + 10, 45, 120, 20)
                                      .method_46431();
        this.method_37063(hitDistancePositionButton);

        hitDistanceSizeSlider = createHitDistanceSizeSlider(centerX + 10, 75);
        this.method_37063(hitDistanceSizeSlider);

        hitDistanceDurationSlider = createHitDistanceDurationSlider(centerX + 10, 105);
        this.method_37063(hitDistanceDurationSlider);

        hitDistanceDecimalsSlider = createHitDistanceDecimalsSlider(centerX + 10, 135);
        this.method_37063(hitDistanceDecimalsSlider);

        // These coordinates are read by BradaLinHud only for Custom and out-of-range positions.
        // They are parsed and clamped like the HUD fields when the page is saved.
        hitDistanceXField = new class_342(this.field_22793, centerX - 120, 150, 55, 18, class_2561.method_43470("X"));
        hitDistanceXField.method_1852(String.valueOf(BradaLinHud.hitDistanceX));
        hitDistanceXField.method_1880(10);
        this.method_37063(hitDistanceXField);

        hitDistanceYField = new class_342(this.field_22793, centerX - 60, 150, 55, 18, class_2561.method_43470("Y"));
        hitDistanceYField.method_1852(String.valueOf(BradaLinHud.hitDistanceY));
        hitDistanceYField.method_1880(10);
        this.method_37063(hitDistanceYField);

        addBackButton();
    }

    private void initSound() {
        int centerX = this.field_22789 / 2;

        // isSoundEnabled seeds the box; setSoundEnabled is called only from saveCurrentPage.
        soundCheckbox = class_4286.method_54787(class_2561.method_43470("Hit Sound"), this.field_22793)
                                 .method_54789(centerX - 60, 60)
                                 .method_54794(BradaLinCombat.isSoundEnabled())
                                 .method_54788();
        this.method_37063(soundCheckbox);

        addBackButton();
    }

    /**
     * Maps hudScale's 0.5 to 2.0 range onto the slider's 0 to 1 using (scale - 0.5) / 1.5,
     * clamping values outside. For example, hudScale 1.0 gives 0.333 and a label of round((0.5 +
     * 0.5) * 100) = 100%, while a stored 3.0 clamps to 1 and shows 200%.
     */
    private class_357 createSizeSlider(int x, int y) {
        double sliderValue = (BradaLinHud.hudScale - 0.5) / 1.5;
        sliderValue = Math.max(0.0, Math.min(1.0, sliderValue));
        int initialPercentage = (int) Math.round((0.5 + (sliderValue * 1.5)) * 100.0);

        return new class_357(x, y, 120, 18, class_2561.method_43470("Size: " + initialPercentage + "%"), sliderValue) {
            @Override
            protected void method_25346() {
                // Rebuilds the label from the slider value with the same mapping as the initial
                // label.
                int percentage = (int) Math.round((0.5 + (this.field_22753 * 1.5)) * 100.0);
                this.method_25355(class_2561.method_43470("Size: " + percentage + "%"));
            }

            @Override
            protected void method_25344() {
                // Writes straight into BradaLinHud, so no save step is needed for the scale. A
                // slider value of 1 stores 2.0.
                BradaLinHud.hudScale = 0.5 + (this.field_22753 * 1.5);
            }
        };
    }

    /**
     * Uses the same 0.5 to 2.0 mapping as createSizeSlider, but the first label comes from
     * getPercentage of the stored scale. For example, 1.25 shows 125% with the slider at 0.5.
     */
    private class_357 createHitDistanceSizeSlider(int x, int y) {
        double sliderValue = (BradaLinHud.hitDistanceScale - 0.5) / 1.5;
        sliderValue = Math.max(0.0, Math.min(1.0, sliderValue));

        return new class_357(x, y, 120, 18, class_2561.method_43470("Size: " + getPercentage(BradaLinHud.hitDistanceScale) + "%"), sliderValue) {
            @Override
            protected void method_25346() {
                int percentage = (int) Math.round((0.5 + (this.field_22753 * 1.5)) * 100.0);
                this.method_25355(class_2561.method_43470("Size: " + percentage + "%"));
            }

            @Override
            protected void method_25344() {
                BradaLinHud.hitDistanceScale = 0.5 + (this.field_22753 * 1.5);
            }
        };
    }

    /**
     * Maps 250 to 3000 ms onto 0 to 1. The default of 1000 ms starts at 750 / 2750 ≈ 0.273, and
     * moving the slider to 0.5 stores 250 + round(1375) = 1625 ms.
     */
    private class_357 createHitDistanceDurationSlider(int x, int y) {
        double sliderValue = (BradaLinHud.hitDistanceDisplayDuration - 250.0) / 2750.0;
        sliderValue = Math.max(0.0, Math.min(1.0, sliderValue));

        return new class_357(x, y, 120, 18, class_2561.method_43470("Time: " + BradaLinHud.hitDistanceDisplayDuration + "ms"), sliderValue) {
            @Override
            protected void method_25346() {
                int duration = 250 + (int) Math.round(this.field_22753 * 2750.0);
                this.method_25355(class_2561.method_43470("Time: " + duration + "ms"));
            }

            @Override
            protected void method_25344() {
                BradaLinHud.hitDistanceDisplayDuration = 250 + (int) Math.round(this.field_22753 * 2750.0);
            }
        };
    }

    /**
     * Maps 0 to 3 decimals onto 0 to 1 in thirds, so the default of 2 starts at 0.667. The stored
     * value is rounded and clamped, so a slider at 0.6 gives round(1.8) = 2.
     */
    private class_357 createHitDistanceDecimalsSlider(int x, int y) {
        double sliderValue = BradaLinHud.hitDistanceDecimals / 3.0;

        return new class_357(x, y, 120, 18, class_2561.method_43470("Decimals: " + BradaLinHud.hitDistanceDecimals), sliderValue) {
            @Override
            protected void method_25346() {
                int decimals = (int) Math.round(this.field_22753 * 3.0);
                this.method_25355(class_2561.method_43470("Decimals: " + decimals));
            }

            @Override
            protected void method_25344() {
                BradaLinHud.hitDistanceDecimals = Math.max(0, Math.min(3, (int) Math.round(this.field_22753 * 3.0)));
            }
        };
    }

    /**
     * The labels follow the numbering used in BradaLinHud. Any value other than 0 to 3 reads as
     * Below Perfect Hits.
     */
    private String getHitDistancePositionText() {
        if (BradaLinHud.hitDistancePosition == 0) {
            return "Position: Centre";
        } else if (BradaLinHud.hitDistancePosition == 1) {
            return "Position: Top Centre";
        } else if (BradaLinHud.hitDistancePosition == 2) {
            return "Position: HUD Corner";
        } else if (BradaLinHud.hitDistancePosition == 3) {
            return "Position: Custom";
        } else {
            return "Position: Below Perfect Hits";
        }
    }

    /**
     * Rounds a scale factor to a whole percentage, so 1.0 gives 100.
     */
    private int getPercentage(double value) {
        return (int) Math.round(value * 100.0);
    }

    /**
     * Back sits at y 180 on every sub-page. It saves here, and openPage saves again before
     * switching.
     */
    private void addBackButton() {
        int centerX = this.field_22789 / 2;
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back"), button -> {
            saveCurrentPage();
            openPage(Page.MAIN);
        })
                                 .method_46434(centerX - 50, 180, 100, 18)
                                 .method_46431());
    }

    /**
     * Saving has to come before currentPage changes, because saveCurrentPage chooses which widgets
     * to read by currentPage. method_37067 is then called before method_25426 builds the new page,
     * the same pair resetSettings uses.
     */
    private void openPage(Page page) {
        saveCurrentPage();
        currentPage = page;
        this.method_37067();
        this.method_25426();
    }

    /**
     * Copies only the current page's text fields and checkboxes into the settings, since the
     * sliders and position button have already written theirs. Each parse failure is swallowed and
     * leaves just that setting as it was, so bad X text does not stop Y from saving. Whatever the
     * page, it ends by persisting through BradaLinConfig.
     */
    private void saveCurrentPage() {
        if (currentPage == Page.COMBAT && rangeField != null) {
            try {
                // The text is trimmed so surrounding spaces still parse, and a negative range such
                // as -2 is stored as 0.0.
                double range = Double.parseDouble(rangeField.method_1882().trim());
                BradaLinCombat.setBradaLinRange(Math.max(0.0, range));
            } catch (NumberFormatException ignored) {
            }
        }

        if (currentPage == Page.HUD) {
            if (hudCheckbox != null) {
                BradaLinHud.enabled = hudCheckbox.method_20372();
            }
            if (xField != null) {
                try {
                    BradaLinHud.hudX = Math.max(0, Integer.parseInt(xField.method_1882().trim()));
                } catch (NumberFormatException ignored) {
                }
            }
            if (yField != null) {
                try {
                    BradaLinHud.hudY = Math.max(0, Integer.parseInt(yField.method_1882().trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }

        if (currentPage == Page.DISPLAY) {
            if (comboCheckbox != null) {
                BradaLinHud.showCombo = comboCheckbox.method_20372();
            }

            if (accuracyCheckbox != null) {
                BradaLinHud.showAccuracy = accuracyCheckbox.method_20372();
            }

            if (perfectHitsCheckbox != null) {
                BradaLinHud.showPerfectHits = perfectHitsCheckbox.method_20372();
            }

            if (hitDistanceCheckbox != null) {
                BradaLinHud.showHitDistance = hitDistanceCheckbox.method_20372();
            }

            if (hitDistanceXField != null) {
                try {
                    BradaLinHud.hitDistanceX = Math.max(0, Integer.parseInt(hitDistanceXField.method_1882().trim()));
                } catch (NumberFormatException ignored) {
                }
            }

            if (hitDistanceYField != null) {
                try {
                    BradaLinHud.hitDistanceY = Math.max(0, Integer.parseInt(hitDistanceYField.method_1882().trim()));
                } catch (NumberFormatException ignored) {
                }
            }
        }

        if (currentPage == Page.SOUND && soundCheckbox != null) {
            BradaLinCombat.setSoundEnabled(soundCheckbox.method_20372());
        }

        BradaLinConfig.saveCurrentSettings();
    }

    /**
     * Copies the current page's widgets and persists; saveCurrentPage also persists, so the
     * settings are written twice.
     */
    private void applySettings() {
        saveCurrentPage();
        BradaLinConfig.saveCurrentSettings();
    }

    /**
     * Does not save the current page first, so unsaved field text is dropped. It returns to MAIN
     * and rebuilds, and sub-pages reseed from whatever resetToDefaults leaves in the settings when
     * they are next opened.
     */
    private void resetSettings() {
        BradaLinConfig.resetToDefaults();
        currentPage = Page.MAIN;
        this.method_37067();
        this.method_25426();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Fills the full width and height before the title and headings so that they draw over it.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xCC101010);

        int centerX = this.field_22789 / 2;

        String title;
        if (currentPage == Page.MAIN) {
            title = "BradaLin Settings";
        } else if (currentPage == Page.COMBAT) {
            title = "Combat";
        } else if (currentPage == Page.HUD) {
            title = "HUD";
        } else if (currentPage == Page.DISPLAY) {
            title = "Display";
        } else {
            title = "Sound";
        }

        // The title is centred at y 18 on every page and names the current page.
        context.method_27534(this.field_22793, class_2561.method_43470(title), centerX, 18, 0xFFFFFFFF);

        if (currentPage == Page.COMBAT) {
            // Headings sit just above their widgets; for example, Perfect Hit Range at y 50 labels
            // the range field at y 65.
            context.method_25303(this.field_22793, "Perfect Hit Range", centerX - 55, 50, 0xFFFFFF55);
        }

        if (currentPage == Page.HUD) {
            context.method_25303(this.field_22793, "HUD Settings", centerX - 60, 32, 0xFFFFFF55);
            context.method_25303(this.field_22793, "Position", centerX - 60, 102, 0xFFFFFF55);
        }

        if (currentPage == Page.DISPLAY) {
            context.method_25303(this.field_22793, "HUD Elements", centerX - 120, 32, 0xFFFFFF55);
            context.method_25303(this.field_22793, "Hit Distance", centerX + 10, 32, 0xFFFFFF55);
            context.method_25303(this.field_22793, "Custom X / Y", centerX - 120, 140, 0xFFFFFF55);
        }

        if (currentPage == Page.SOUND) {
            context.method_25303(this.field_22793, "Sound Settings", centerX - 60, 38, 0xFFFFFF55);
        }

        // Called last, after the background and headings.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        // Saves the current page, then passes parent to field_22787.method_1507 when field_22787
        // is set.
        saveCurrentPage();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}
