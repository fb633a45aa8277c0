import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Main Canvas Class
 */
public final class HockeyCanvas extends GameCanvas implements Runnable {
    // target duration of one frame in milliseconds
    private long frameInterval = 62L;
    // current game state
    private volatile int state = 0;
    // screen images
    private Image background, helpImage, tableImage, redGoalImage, blueGoalImage,
            scoreImage, redScoreImage, blueScoreImage, resultRedImage,
            resultBlueImage, pauseImage;
    // menu stuff
    private Sprite mainMenuButton, continueButton, playButton, helpButton,
            settingsButton, exitButton, vibrationButton, soundButton, backButton,
            easyButton, mediumButton, hardButton, insaneButton, menuButton;
    // game thread and its running flag
    private Thread gameThread;
    private volatile boolean running;
    // force touch events to be ignored during animations
    private boolean animating = false;
    // screen dimensions
    public static int screenWidth;
    public static int screenHeight;
    //mallets & puck
    static Mallet redMallet, blueMallet;
    private volatile Puck puck;
    // text lines
    private static String[] textLines = new String[30];
    private static volatile int spareCounter = 0;
    // the graphics object that everything will be painted on, no matter what thread generates it
    private Graphics screenGraphics;
    // who scored and how much
    private int scoreResult, redGoals, blueGoals;
    // number of frames the AI mallet waits after touching the puck
    private static int collisionLimit = 8;
    // AI cooldown counter, running while it is above zero
    static int collisionCooldown = 0;
    // speed factor
    static float speedFactor = 5;
    // distance the AI mallet moves per frame
    private float stepSize;
    // smooth return of the AI mallet to its home position, off by default
    private boolean aiSmoothing = false;

    /**
     * Creates an instance of this class.
     */
    public HockeyCanvas(boolean loadingScreen) {
        // true suppresses GameCanvas key events; this canvas reacts only to touch.
        super(true);
        // use full screen
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        // These AI settings apply until a level is picked; each level button overwrites all four.
        collisionLimit = 25;
        // Integer division: a 240-pixel-wide screen gives a step of 2, and any width below 100
        // gives 0.
        stepSize = screenWidth / 100;
        aiSmoothing = true;
        speedFactor = 2.0f;
        state = 0;
        running = false;
        // tie a cheap GFX to this thing
        screenGraphics = getGraphics();
        buildMenu();
        render();
        // prepare result string container
        for (int i = 0; i < textLines.length; i++) {
            textLines[i] = new String();
        }
        scoreResult = 0;
    }

    //initialize main menu

    private void buildMenu() {
        int buttonRowLine1 = (int) (screenHeight * 0.68), buttonRowLine2 =
                (int) (screenHeight * 0.83);
        int startX = (int) (screenWidth * 0.1), endX = (int) (screenWidth * 0.9);
        background = loadImage("/images/bg.png");
        playButton = new Sprite(startX, buttonRowLine1, "/images/play.png");
        settingsButton = new Sprite(endX, buttonRowLine1,
                "/images/settings.png");
        settingsButton.alignRight(endX);
        helpButton = new Sprite(startX, buttonRowLine2, "/images/help.png");
        exitButton = new Sprite(endX, buttonRowLine2, "/images/exit.png");
        exitButton.alignRight(endX);
        soundButton = new Sprite(startX, buttonRowLine1, "/images/soundOn.png",
                "/images/soundOff.png");
        vibrationButton = new Sprite(0, buttonRowLine1,
                "/images/vibrationOn.png", "/images/vibrationOff.png");
        vibrationButton.alignRight(endX);
        // A pressed toggle shows the off image, so pressed means the feature is disabled.
        if (!AirHockeyMIDlet.sound)
            soundButton.setPressed(true);
        else
            soundButton.setPressed(false);
        if (!AirHockeyMIDlet.vibration)
            vibrationButton.setPressed(true);
        else
            vibrationButton.setPressed(false);
        backButton = new Sprite(0, buttonRowLine2, "/images/back.png");
        backButton.alignCenter(screenWidth);
        // The level buttons sit 80 pixels above the two main menu rows.
        easyButton = new Sprite(startX, buttonRowLine1 - 80,
                "/images/easy.png");
        mediumButton = new Sprite(endX, buttonRowLine1 - 80,
                "/images/medium.png");
        mediumButton.alignRight(endX);
        hardButton = new Sprite(startX, buttonRowLine2 - 80,
                "/images/hard.png");
        insaneButton = new Sprite(endX, buttonRowLine2 - 80,
                "/images/insane.png");
        insaneButton.alignRight(endX);
        // create a mutable image for the help panel
        // The help panel is 80% of the screen width and 40% of its height. Pure red is used as the
        // background so the pixel pass below can make it transparent.
        Image image = Image.createImage((int) (0.8 * getWidth()),
                (int) (0.4 * getHeight()));
        int imageWidth = image.getWidth(), imageHeight = image.getHeight();
        Graphics grp = image.getGraphics();
        // fill with RED
        grp.setColor(0xff0000);
        grp.fillRect(0, 0, imageWidth, imageHeight);
        // draw the help button at the top
        grp.setColor(0x000000);
        // The help button is drawn into the panel at 0,0, then moved back to its origin so the
        // menu still draws it in place.
        helpButton.setPosition(0, 0);
        helpButton.draw(grp);
        helpButton.setPosition(helpButton.getOriginX(), helpButton.getOriginY());
        // draw help message
        grp.fillRect(0, helpButton.getHeight(), imageWidth, imageHeight);
        // The text color is neither pure black nor pure red, so the pixel pass leaves it
        // unchanged.
        grp.setColor(0xffFFfe);
        Font font = grp.getFont();
        int maxStringWidth = imageWidth - ((int) (imageWidth * 0.1));
        String helpMessage =
                "Move your mallet and score. The first who scores seven goals is the winner. Tap to return to main screen.";
        if (font.stringWidth(helpMessage) > maxStringWidth) {
            int messageLineCounter = 0, lineHeight = font.getHeight();
            StringBuffer line = new StringBuffer();
            for (Tokenizer st = new Tokenizer(helpMessage); st.hasMoreTokens();) {
                String aWord = st.nextToken();
                // Each word is appended with a leading space. On overflow only the word is
                // removed, the line is drawn, and the word starts the next line.
                line.append(" " + aWord);
                if (font.stringWidth(line.toString()) > maxStringWidth) {
                    line.delete(line.length() - aWord.length(), line.length());
                    grp.drawString(line.toString(), (int) (imageWidth * 0.05),
                            helpButton.getHeight() + messageLineCounter * lineHeight, 0);
                    messageLineCounter++;
                    line.delete(0, line.length());
                    line.append(aWord);
                }
            }
            // Draws the last line, which never overflowed inside the loop.
            grp.drawString(line.toString(), (int) (imageWidth * 0.05),
                    helpButton.getHeight() + messageLineCounter * lineHeight, 0);
        } else {
            grp.drawString(helpMessage, (int) (imageWidth * 0.05), helpButton.getHeight(), 0);
        }
        String message = "Powered by Example Studio";
        grp.drawString(message, imageWidth - font.stringWidth(message),
                imageHeight - font.getHeight(), 0);
        // getRGB returns ARGB, so opaque black reads as 0xff000000 and opaque red as 0xffff0000.
        // Only exact matches are rewritten.
        int[] newPixels = new int[imageWidth * imageHeight];
        image.getRGB(newPixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        // make black pixels translucent and the red background transparent
        int color = 0xc8000000;
        for (int p = 0; p < newPixels.length; p++) {
            if (newPixels[p] == 0xff000000)
                newPixels[p] = color;
            else if (newPixels[p] == 0xffff0000){
                newPixels[p] = 0;
            }
        }
        // true makes the alpha channel count, keeping the transparent and translucent pixels set
        // above.
        helpImage = Image.createRGBImage(newPixels, imageWidth, imageHeight,
                true);
    }

    private void releaseImages() {
        // Drops the game images and objects so the garbage collector can reclaim them before the
        // menu is rebuilt.
        tableImage = redGoalImage = blueGoalImage = scoreImage =
                redScoreImage = blueScoreImage = null;
        redMallet = blueMallet = null;
        puck = null;
        menuButton = null;
    }

    //initialize all game elements, images, and start the game thread.

    private void startGame() {
        // create the game thread if needed
        if (gameThread == null)
            gameThread = new Thread(this);
        // Menu images are dropped before the game images load, so both sets are not held at once.
        AirHockeyMIDlet.soundPlayer.stopAll();
        background = null;
        playButton = settingsButton = helpButton = exitButton = null;
        soundButton = vibrationButton = backButton = null;
        easyButton = mediumButton = hardButton = insaneButton = null;
        helpImage = null;
        tableImage = loadImage("/images/gameTable.png");
        redGoalImage = loadImage("/images/redGoal.png");
        blueGoalImage = loadImage("/images/blueGoal.png");
        scoreImage = loadImage("/images/score.png");
        redScoreImage = loadImage("/images/red_00.png");
        blueScoreImage = loadImage("/images/blue_00.png");
        // create mallets
        redMallet = new Mallet(loadImage("/images/redMallet.png"),screenWidth / 2,(int) (screenHeight - screenHeight * 0.08), 37, true);
        blueMallet =new Mallet(loadImage("/images/blueMallet.png"), screenWidth / 2, (int) (screenHeight * 0.08), 37, false);
        // create the puck
        puck = new Puck(25,loadImage("/images/puck.png"), loadImage("/images/puckBlur.png"));
        // menu button
        menuButton = new Sprite(18, 17, "/images/menu.png");
        // it will be a new game yes
        redGoals = 0;
        blueGoals = 0;
        scoreResult = 0;
        redScoreImage = loadImage("/images/red_0" + redGoals + ".png");
        blueScoreImage = loadImage("/images/blue_0" + blueGoals + ".png");
        //garbage collect
        Runtime.getRuntime().gc();
        gameThread.start();
    }

    /**
     * Game loop: updates and renders at a fixed frame interval and catches up
     * on missed updates when a frame took too long.
     */
    public final void run() {
        long delta, now, sleepTime, overSleepTime = 0L;
        int noDelays = 0;
        long excess = 0L;
        long beforeTime = System.currentTimeMillis();
        running = true;
        while (running) {
            // State 6 is the pause screen; while it is shown the loop neither updates nor renders.
            if (state != 6) {
                // updateGame returns false while a goal is being shown, so nothing is rendered or
                // timed until a touch clears scoreResult.
                if (updateGame()) {
                    render();
                    now = System.currentTimeMillis();
                    delta = now - beforeTime;
                    // The sleep for this frame is the target interval minus the time the update
                    // and render took, minus how far the previous sleep overshot. With
                    // frameInterval 62, a 20 ms frame and 3 ms of oversleep, the thread sleeps 39
                    // ms.
                    sleepTime = frameInterval - delta - overSleepTime;
                    if (sleepTime > 0L) {
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Measures how much longer the sleep lasted than asked; the next frame's
                        // sleep is shortened by that amount.
                        overSleepTime = System.currentTimeMillis() - now - sleepTime;
                    } else {
                        // sleepTime is zero or negative here, so subtracting it adds the time this
                        // frame ran over its budget to excess.
                        excess -= sleepTime;
                        overSleepTime = 0L;
                        noDelays++;
                        // After 15 frames in a row with no sleep, yield once so other threads
                        // still get CPU time.
                        if (noDelays >= 15) {
                            Thread.yield();
                            noDelays = 0;
                        }
                    }
                    beforeTime = System.currentTimeMillis();
                    int skips = 0;
                    // Catch-up updates run without rendering, at most 5 per frame. With
                    // frameInterval 62 and 200 ms of excess, 3 extra updates run.
                    while ((excess > frameInterval) && (skips < 5)) {
                        excess -= frameInterval;
                        updateGame();
                        skips++;
                    }
                    // Any lag left after the catch-up is dropped, so excess never carries into the
                    // next frame.
                    excess = 0;
                } else {
                    // No frame ran, so the next one is timed from now and not from before the goal.
                    beforeTime = System.currentTimeMillis();
                }
            } else {
                // the same after the pause screen
                beforeTime = System.currentTimeMillis();
            }
        }
    }

    //Advances the game by one frame; returns false while a goal is being shown

    private boolean updateGame() {
        // skip updates while a goal is being shown
        if (scoreResult != 0)
            return false;
        // reset the AI mallet if it left its half of the table
        if (blueMallet.x > screenWidth || blueMallet.x < 0 || blueMallet.y > screenHeight / 2 || blueMallet.y < 0)
            blueMallet.reset();
        // if we are in cooldown then wait; when it ends, act right away
        if (collisionCooldown >= collisionLimit)
            collisionCooldown = 0;
        else if (collisionCooldown > 0)
            collisionCooldown++;
        // otherwise take action against the puck
        if (collisionCooldown == 0) {
            // chase the puck
            if (puck.y <= screenHeight / 2 - puck.radius / 2) {
                // find the distance between the paddle and the puck
                //collision logic
                float dist = (float) Math.sqrt(
                        (puck.x - blueMallet.x)
                        * (puck.x - blueMallet.x)
                        + (puck.y - blueMallet.y)
                        * (puck.y - blueMallet.y));
                // Contact means the centers are at most the sum of the two radii apart. The AI
                // then idles while collisionCooldown counts up to collisionLimit. With a limit of
                // 25 it waits 24 frames and acts again on the 25th.
                if (dist <= puck.radius + blueMallet.radius)
                    collisionCooldown++;
                else {

                    // current AI mallet position
                    int blueX = blueMallet.x, blueY = blueMallet.y;
                    // if the puck is far away, step towards it
                    if (dist > stepSize) {
                        // recalculate x and y position
                        if (Math.abs(puck.x - blueX) > stepSize) {
                            if (puck.x - blueX < 0)
                                blueX -= stepSize;
                            else
                                blueX += stepSize;
                        }
                        // recalculate y position
                        if (Math.abs(puck.y - blueY) > stepSize) {
                            // When the puck is level with or above the mallet, the mallet jumps to
                            // three puck radii above the puck instead of stepping.
                            if (puck.y - blueY <= 0)
                                blueY = (int) (puck.y - 3 * puck.radius);
                            else
                                blueY += stepSize;
                        }
                    } else {
                        // recalculate x
                        if (puck.x - blueX < 0) {
                            // When the puck is within one step, the mallet is placed one puck
                            // radius beside it and above it.
                            blueX = (int) (puck.x + puck.radius);
                        } else {
                            blueX = (int) (puck.x - puck.radius);
                        }
                        // recalculate y
                        blueY = (int) (puck.y - puck.radius - blueMallet.radius/2);
                    }
                    blueMallet.moveTo(blueX, blueY);
                }
            } else {
                // When the puck is in the player's half, the AI mallet returns home only if
                // smoothing is on. Otherwise it stays where it is.
                if (aiSmoothing) {
                    // AI mallet goes back to its home position
                    if (Math.abs(blueMallet.x - blueMallet.startX) > stepSize) {
                        // The stepSize threshold keeps the mallet from jittering once it is within
                        // one step of home.
                        if (blueMallet.x < blueMallet.startX)
                            blueMallet.x += stepSize;
                        else
                            blueMallet.x -= stepSize;
                    }
                    if (Math.abs(blueMallet.y - blueMallet.startY) > stepSize) {
                        if (blueMallet.y < blueMallet.startY)
                            blueMallet.y += stepSize;
                        else
                            blueMallet.y -= stepSize;
                    }
                }
            }
        }
        // Make sure that we move the actual puck...
        Puck puck = this.puck;
        // Let's simulate friction at 0.2% for every moment of the puck
        puck.velX -= puck.velX * 0.002F;
        // Velocity keeps 99.8% of its value each frame: a velocity of 10 becomes 9.98.
        puck.velY -= puck.velY * 0.002F;
        // move the puck in unit steps so that no mallet collision is skipped
        float vX, vY, absVelocity;
        if ((absVelocity = Math.abs(puck.velY)) < 1) {
            if ((absVelocity = Math.abs(puck.velX)) >= 1) {
                // Same stepping with x as the faster axis, used when |velY| is below 1.
                vX = puck.velX / (int) absVelocity;
                vY = Math.abs(vX) * (puck.velY / absVelocity);
                for (int i = 0; i < (int) absVelocity; i++) {
                    puck.y = puck.y + vY;
                    puck.x = puck.x + vX;
                    // Stepping stops at the first mallet contact, so the rest of the move does not
                    // continue along the old velocity.
                    if (puck.bounceOff(redMallet, false))
                        break;
                    if (puck.bounceOff(blueMallet, false))
                        break;
                }
            } else {
                // slow puck, move it in a single step
                puck.x = puck.x + puck.velX;
                puck.y = puck.y + puck.velY;
            }
        } else {
            // The puck moves in steps of about one pixel along its faster axis. For velY -4 and
            // velX 2: vY = -1, vX = 0.5, and the loop runs four steps.
            vY = puck.velY / (int) absVelocity;
            // Scaling by |vY| keeps the sign of velX and the direction of travel.
            vX = Math.abs(vY) * (puck.velX / absVelocity);
            for (int i = 0; i < (int) absVelocity; i++) {
                puck.y = puck.y + vY;
                puck.x = puck.x + vX;
                if (puck.bounceOff(redMallet, false))
                    break;
                if (puck.bounceOff(blueMallet, false))
                    break;
            }
        }
        // The slow single-step path has no checks inside it, so both mallets are checked again
        // after every move.
        puck.bounceOff(redMallet, false);
        puck.bounceOff(blueMallet, false);
        // Bounce of table, 8px width
        float tableWidth = 8;
        if (puck.x - puck.radius < tableWidth) {
            puck.velX = -puck.velX;
            // The puck is pushed back inside the wall. Otherwise it could still overlap the wall
            // next frame and have its velocity flipped back.
            puck.x = tableWidth + puck.radius;
        } else if (puck.x + puck.radius > screenWidth - tableWidth) {
            puck.velX = -puck.velX;
            puck.x = screenWidth - tableWidth - puck.radius;
        } else if (puck.y + puck.radius > screenHeight - tableWidth)
                // bottom edge of the table
        {
            // AI scores
            if (puck.x > 121 && puck.x < 239) {
                // The goal mouth spans x 121 to 239. A puck moving toward a post and within two
                // thirds of its radius of it has its x velocity reversed.
                if (puck.velX < 0
                        && puck.x < 121 + (2 * puck.radius) / 3
                        || puck.velX > 0
                        && puck.x > 239 - (2 * puck.radius)
                        / 3) {
                    // make the puck bounce off the goal post
                    puck.velX = -puck.velX;
                }
                // A bottom goal counts once the whole puck is below the screen, or once its center
                // is below the screen and velY is under 1.
                if ((puck.y > screenHeight && puck.velY < 1)
                        || puck.y - puck.radius > screenHeight) {
                    AirHockeyMIDlet.soundPlayer.realizeAndPlay("goal");
                    // 2 means the AI scored and 1 means the player scored. Any nonzero value stops
                    // updates until a touch in state 4 resets it.
                    scoreResult = 2;
                }
            }
            // otherwise bounce off the bottom wall
            else {
                puck.velY = -puck.velY;
                puck.y = screenHeight - tableWidth - puck.radius;
            }
        } else
        // top screen
        if (puck.y - puck.radius < tableWidth) {
            // we score
            if (puck.x > 121 && puck.x < 239) {
                if (puck.velX < 0
                        && puck.x < 121 + (2 * puck.radius) / 3
                        || puck.velX > 0
                        && puck.x > 239 - (2 * puck.radius)
                        / 3) {
                    // make the puck bounce off the goal post
                    puck.velX = -puck.velX;
                }
                // A top goal counts once the whole puck is above the screen, or once its center is
                // above the screen and it is moving up faster than 2 per frame.
                if ((puck.y < 0 && puck.velY < -2)
                        || puck.y + puck.radius < 0) {
                    AirHockeyMIDlet.soundPlayer.realizeAndPlay("goal");
                    scoreResult = 1;
                }
            }
            // otherwise bounce off the top wall
            else {
                puck.velY = -puck.velY;
                puck.y = tableWidth + puck.radius;
            }
        }
        // handle a goal and check for a winner
        if ((scoreResult == 1) || (scoreResult == 2))
        {
            // return both mallets to their start positions
            redMallet.reset();
            blueMallet.reset();
            // put the puck back in the center
            puck.velX = puck.velY = 0;
            puck.x = screenWidth / 2;
            puck.y = screenHeight / 2;
            if (scoreResult == 1) {
                redGoals++;
                // Score image names are built from the count: 3 goals loads "/images/red_03.png".
                // The game ends at 7, so the count stays a single digit.
                redScoreImage = loadImage("/images/red_0" + redGoals + ".png");
                if (redGoals == 7) {
                    // Seven goals moves the game to the result screen (state 5). The next touch
                    // there ends the game.
                    state = 5;
                    resultRedImage = loadImage("/images/red_winner.png");
                    resultBlueImage = loadImage("/images/blue_looser.png");
                    render();
                    return true;
                }
            } else {
                blueGoals++;
                blueScoreImage = loadImage("/images/blue_0" + blueGoals + ".png");
                if (blueGoals == 7) {
                    state = 5;
                    resultRedImage = loadImage("/images/red_looser.png");
                    resultBlueImage = loadImage("/images/blue_winner.png");
                    render();
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * Renders the current screen depending on the game state
     */
    private void render() {
        switch (state) {
            case 0:
                drawMenu(screenGraphics);
                break;
            case 1:
                drawHelp(screenGraphics, 0);
                break;
            case 2:
                drawSettings(screenGraphics, 0);
                break;
            case 3:
                drawLevels(screenGraphics, 0);
                break;
            case 4:
            case 5:
                screenGraphics.drawImage(tableImage, 0, 0, 0);
                menuButton.draw(screenGraphics);
                // The score backgrounds are drawn first and the digit images on top: blue at y
                // 264, red at 323.
                screenGraphics.drawImage(scoreImage, 14, 264, 0);
                screenGraphics.drawImage(scoreImage, 14, 323, 0);
                screenGraphics.drawImage(blueScoreImage, 14, 264, 0);
                screenGraphics.drawImage(redScoreImage, 14, 323, 0);
                redMallet.draw(screenGraphics);
                blueMallet.draw(screenGraphics);
                Puck puck = this.puck;
                // If the puck is moving fast draw the motion blur image,
                // otherwise the regular puck image.
                if ((Math.abs(puck.velX) > 10)
                        || (Math.abs(puck.velY) > 10)) {
                    // x and y are the puck's center, so it is drawn one radius up and left.
                    screenGraphics.drawImage(puck.blurImage, (int) (puck.x - puck.radius), (int) (puck.y - puck.radius), 0);
                } else {
                    screenGraphics.drawImage(puck.image, (int) (puck.x - puck.radius), (int) (puck.y - puck.radius), 0);
                }
                if (state == 5) {
                    // The red result is centered in the bottom half of the screen and the blue one
                    // in the top half.
                    screenGraphics.drawImage(resultRedImage, (screenWidth - resultRedImage.getWidth()) / 2,
                               screenHeight / 2 + ((screenHeight / 2 - resultRedImage.getHeight()) / 2), 0);
                    screenGraphics.drawImage(resultBlueImage, (screenWidth - resultBlueImage.getWidth()) / 2,
                            (screenHeight / 2 - resultBlueImage.getHeight()) / 2, 0);
                } else if (scoreResult == 1) {
                    screenGraphics.drawImage(redGoalImage, (screenWidth - redGoalImage.getWidth()) / 2,
                            (screenHeight - redGoalImage.getHeight()) / 2, 0);
                } else if (scoreResult == 2) {
                    screenGraphics.drawImage(blueGoalImage, (screenWidth - blueGoalImage.getWidth()) / 2,
                                    (screenHeight - blueGoalImage.getHeight()) / 2, 0);
                }
                break;
            case 6:
                // Pause screen assets are created on first use and kept for later pauses.
                if (pauseImage == null)
                    pauseImage = loadImage("/images/pauseScreen.png");
                if (mainMenuButton == null) {
                    mainMenuButton = new Sprite(0,(int) (screenHeight * 0.3), "/images/mainMenu.png");
                    mainMenuButton.alignCenter(screenWidth);
                }
                if (continueButton == null) {
                    continueButton = new Sprite(0,(int) (screenHeight * 0.66), "/images/continue.png");
                    continueButton.alignCenter(screenWidth);
                }
                screenGraphics.drawImage(pauseImage, 0, 0, 0);
                mainMenuButton.draw(screenGraphics);
                continueButton.draw(screenGraphics);
                break;
        }
        if (isShown())
            flushGraphics();
    }

    private void drawMenu(Graphics g) {
        g.drawImage(background, 0, 0, 0);
        playButton.draw(g);
        helpButton.draw(g);
        settingsButton.draw(g);
        exitButton.draw(g);
    }

    private void drawHelp(Graphics g, int x) {
        g.drawImage(background, x, 0, 0);
        g.drawImage(helpImage, x + (int) (0.1 * screenWidth),
                (int) (screenHeight * 0.5), 0);
    }

    private void drawSettings(Graphics g, int x) {
        g.drawImage(background, x, 0, 0);
        soundButton.setPosition(x + soundButton.getOriginX(), soundButton.getY());
        vibrationButton.setPosition(
                vibrationButton.getOriginX() + x,
                vibrationButton.getY());
        backButton.setPosition(backButton.getOriginX()
                + x, backButton.getY());
        soundButton.draw(g);
        vibrationButton.draw(g);
        backButton.draw(g);
    }

    private void drawLevels(Graphics g, int x) {
        g.drawImage(background, x, 0, 0);
        easyButton.setPosition(x + easyButton.getOriginX(),
                easyButton.getY());
        mediumButton.setPosition(x + mediumButton.getOriginX(),
                mediumButton.getY());
        hardButton.setPosition(x + hardButton.getOriginX(),
                hardButton.getY());
        insaneButton.setPosition(x + insaneButton.getOriginX(),
                insaneButton.getY());
        backButton.setPosition(x + backButton.getOriginX(),
                backButton.getY());
        easyButton.draw(g);
        mediumButton.draw(g);
        hardButton.draw(g);
        insaneButton.draw(g);
        backButton.draw(g);
    }

    private void playTransition() {
        animating = true;
        // The overlay slides from x 0 to the right edge over the menu. Speed grows 20% per frame
        // with integer truncation: 10, 12, 14, 16, 19.
        int startX = screenWidth, speed = 10;
        for (int x = 0; x < startX; x += speed) {
            try {
                // check if we went too far
                if (x < 0)
                    x = 0;
                drawMenu(screenGraphics);
                switch (state) {
                    case 1:
                        drawHelp(screenGraphics, x);
                        break;
                    case 2:
                        drawSettings(screenGraphics, x);
                        break;
                    case 3:
                        drawLevels(screenGraphics, x);
                        break;
                }
                flushGraphics();
                // give away some CPU for the animation
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // accelerate
            speed += speed * 0.2;
        }
        animating = false;
    }

    /**
     * Load an image and handles exception
     */
    private static Image loadImage(String url) {
        Image image = null;
        try {
            // Returns null when the resource cannot be read.
            image = Image.createImage(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    //handle movements for pointer

    protected final void pointerDragged(int x, int y) {
        if ((state == 4) && (scoreResult == 0)) {
            // The mallet is placed one puck radius above the touch point. Dragging works only
            // during play, never while a goal is shown.
            redMallet.moveTo(x, y - puck.radius);
            // in case they pushed the puck
            puck.bounceOff(redMallet, true);
        }
    }

    //handle user inputs at touch based on state of game

    protected final void pointerPressed(int x, int y) {
        // ignore touches during transitions
        if (animating)
            return;
        switch (state) {
            case 0: {
                // menu
                if (playButton.contains(x, y))
                    state = 3;
                else if (helpButton.contains(x, y))
                    state = 1;
                else if (settingsButton.contains(x, y))
                    state = 2;
                else if (exitButton.contains(x, y)) {
                    AirHockeyMIDlet.midlet.exit();
                }
                animating = true;
                // The overlay slides in from the right. It accelerates 15% per frame until it
                // reaches x 0, then reverses and decelerates 27% per frame. Once truncation brings
                // the speed to 0 it restarts at 10 and accelerates 18% until it is back at 0.
                int startX = screenWidth, speed = 50, direction = 0;
                while (direction < 3) {
                    try {
                        // check if we went too far
                        if (startX < 0)
                            startX = 0;
                        // If no button was hit, state stays 0 and only the menu is redrawn during
                        // the animation.
                        drawMenu(screenGraphics);
                        switch (state) {
                            case 1:
                                drawHelp(screenGraphics, startX);
                                break;
                            case 2:
                                drawSettings(screenGraphics, startX);
                                break;
                            case 3:
                                drawLevels(screenGraphics, startX);
                                break;
                        }
                        flushGraphics();
                        // give away some CPU for the
                        // animation
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // change direction when there.
                    if (startX <= 0) {
                        direction++;
                        // A negative speed moves the overlay right, giving the overshoot before it
                        // settles.
                        speed = -speed;
                    }
                    // accelerate
                    if (direction == 0)
                        speed += speed * 0.15;
                    else if (direction == 2) {
                        // accelerate even more
                        speed += speed * 0.18;
                    } else {
                        // decelerate
                        speed -= speed * 0.27;
                    }
                    // Truncation toward zero always brings the decelerating speed to 0: -1 minus
                    // -0.27 truncates to 0.
                    if (speed == 0) {
                        direction++;
                        speed = 10;
                    }
                    startX -= speed;
                }
                animating = false;
                break;
            }
            case 1:
                // help
                playTransition();
                state = 0;
                break;
            case 2:
                // game settings
                if (backButton.contains(x, y)) {
                    playTransition();
                    state = 0;
                } else if (vibrationButton.contains(x, y)) {
                    vibrationButton.setPressed(!vibrationButton.isPressed());
                    // Keeps the same rule: vibration is enabled only while the button is not
                    // pressed.
                    AirHockeyMIDlet.vibration = !vibrationButton.isPressed();
                } else if (soundButton.contains(x, y)) {
                    soundButton.setPressed(!soundButton.isPressed());
                    AirHockeyMIDlet.midlet.mute(soundButton.isPressed());
                    // stop all sounds if muted
                    if (soundButton.isPressed()) {
                        AirHockeyMIDlet.soundPlayer.stopAll();
                    } else {
                        AirHockeyMIDlet.soundPlayer.play("menu");
                    }
                }
                break;
            case 3:
                // levels of play
                if (easyButton.contains(x, y)) {
                    // setup game
                    collisionLimit = 39;
                    stepSize = screenWidth / 150;
                    aiSmoothing = true;
                    speedFactor = 1.3f;
                    state = 4;
                    // startY is set after startGame because startGame creates a new blueMallet.
                    startGame();
                    // set the AI mallet's home row for this level
                    blueMallet.startY = 120;
                } else if (mediumButton.contains(x, y)) {
                    // start game
                    collisionLimit = 30;
                    stepSize = screenWidth / 100;
                    aiSmoothing = true;
                    speedFactor = 2.f;
                    state = 4;
                    startGame();
                    // set the AI mallet's home row for this level
                    blueMallet.startY = 80;
                } else if (hardButton.contains(x, y)) {
                    collisionLimit = 20;
                    stepSize = screenWidth / 50;
                    aiSmoothing = false;
                    speedFactor = 4.f;
                    state = 4;
                    startGame();
                    // set the AI mallet's home row for this level
                    blueMallet.startY = 55;
                } else if (insaneButton.contains(x, y)) {
                    collisionLimit = 12;
                    stepSize = screenWidth / 40;
                    aiSmoothing = true;
                    speedFactor = 5.f;
                    state = 4;
                    startGame();
                    // set the AI mallet's home row for this level
                    blueMallet.startY = 45;
                } else if (backButton.contains(x, y)) {
                    // back to main menu
                    playTransition();
                    state = 0;
                }
                break;
            case 4:
                // during the game
                if (menuButton.contains(x, y))
                    state = 6;
                else if (scoreResult != 0) {
                    // Any touch outside the menu button while a goal is shown clears it and
                    // resumes play.
                    scoreResult = 0;
                    AirHockeyMIDlet.soundPlayer.stopAll();
                }
                break;
            case 5:
                // finishing
                running = false;
                // Clearing running ends the game loop, and clearing the thread lets the next game
                // start a new one.
                gameThread = null;
                // release images
                releaseImages();
                // recreate the menu
                buildMenu();
                Runtime.getRuntime().gc();
                state = 0;
                AirHockeyMIDlet.soundPlayer.play("menu");
                break;
            case 6:
                // paused
                if (continueButton.contains(x, y)) {
                    state = 4;
                } else if (mainMenuButton.contains(x, y)) {
                    running = false;
                    gameThread = null;
                    // release images
                    releaseImages();
                    // recreate the menu
                    buildMenu();
                    Runtime.getRuntime().gc();
                    state = 0;
                    // play menu song back
                    AirHockeyMIDlet.soundPlayer.play("menu");
                }
                break;
        }
        render();
    }

    protected final void hideNotify() {
        AirHockeyMIDlet.soundPlayer.stopAll();
        // pause?
        if (state == 4)
            state = 6;
    }

    protected final void showNotify() {
        // Menu music resumes only on the menu screens (states 0 to 3) and only when sound is
        // enabled.
        if ((state == 0 || state == 3 || state == 2 || state == 1)
                && AirHockeyMIDlet.sound) {
            AirHockeyMIDlet.soundPlayer.play("menu");
        }
        render();
    }
}
