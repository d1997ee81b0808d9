/*
 * Keeps elevator global linkage rules in Redis under a family of string keys. Each input set
 * ELE_G_LINK_IN_{eventPointId}_{inputType}_{eventNo} holds linkage id keys ELE_G_LINK_ID_{id},
 * each id key holds the serialized EleGlobalLinkage, and ELE_G_LINK_ID_{id}_ holds the input keys
 * that point back to it. Output, media and video entries sit under keys that begin with the
 * linkage id, so pattern lookups can gather or delete them per linkage. Writes go through EleGlink
 * handles, where saveKey links an input and a linkage and the set overloads store values.
 * getGLinkOutInfo reads a linkage back, while unloadGLink and delLink remove it.
 */
package com.zk.ele.redis.impl;

import com.zk.ele.entity.EleDevice;
import com.zk.ele.entity.EleFloor;
import com.zk.ele.entity.EleGLinkOutInfo;
import com.zk.ele.entity.EleGlobalLinkage;
import com.zk.ele.entity.EleGlobalLinkageMedia;
import com.zk.ele.entity.EleGlobalLinkageOutput;
import com.zk.ele.entity.EleGlobalLinkageVid;
import com.zk.ele.redis.IEleGlobalLinkageStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.data.redis.core.BoundSetOperations;
import org.springframework.data.redis.core.BoundValueOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

@Component
public class EleGlobalLinkageStore implements IEleGlobalLinkageStore {
    /**
     * Plain string view used for the flag, key existence checks, pattern lookups and the sets of
     * key names.
     */
    @Resource(name = "stringRedisTemplate")
    private StringRedisTemplate stringRedisTemplate;

    /**
     * The typed templates below all resolve to the same redisTemplate bean; the generic value type
     * only fixes what each get call returns, and values are serialized however that bean is
     * configured.
     */
    @Resource(name = "redisTemplate")
    private RedisTemplate<String, Integer> integerTemplate;
    @Resource(name = "redisTemplate")
    private RedisTemplate<String, EleGlobalLinkage> globalLinkageTemplate;
    @Resource(name = "redisTemplate")
    private RedisTemplate<String, EleGlobalLinkageOutput> globalLinkageOutputTemplate;
    @Resource(name = "redisTemplate")
    private RedisTemplate<String, EleGlobalLinkageMedia> globalLinkageMediaTemplate;
    @Resource(name = "redisTemplate")
    private RedisTemplate<String, EleGlobalLinkageVid> globalLinkageVidTemplate;


    /**
     * Marker key whose presence, not its value, is what notLoadGlink checks.
     */
    private static final String IS_LOAD_ELE_GLINK_TO_REDIS = "IS_LOAD_ELE_GLINK_TO_REDIS";

    @Override
    public boolean notLoadGlink() {
        // Stays false once loadGlink has run, until the key is removed.
        return !stringRedisTemplate.hasKey(IS_LOAD_ELE_GLINK_TO_REDIS);
    }

    @Override
    public void loadGlink() {
        BoundValueOperations<String, String> glinkBound = stringRedisTemplate.boundValueOps(IS_LOAD_ELE_GLINK_TO_REDIS);
        glinkBound.set("true");
    }


    @Override
    public boolean linkIsNotEmpty(Integer eventPointId, String inputType, Integer eventNo) {
        // True only when the input set exists and holds at least one linkage id key; for example
        // point 3, type EleDevice and event 7 read ELE_G_LINK_IN_3_EleDevice_7.
        String inputKey = String.format("ELE_G_LINK_IN_%s_%s_%s", eventPointId, inputType, eventNo);
        boolean existKey = stringRedisTemplate.hasKey(inputKey);
        boolean hasElement = stringRedisTemplate.opsForSet().size(inputKey) > 0;
        return existKey && hasElement;
    }

    /**
     * Handle bound to one input set; as an inner class it uses the enclosing store's templates.
     * Only the four-argument constructor sets gLinkageId, which saveKey and the set overloads
     * build their keys from.
     */
    public class EleGlink {
        private Integer gLinkageId;
        private String inputKey;
        private BoundSetOperations<String, String> glinkBound;

        public EleGlink(Integer eventPointId, String inputType, Integer eventNo) {
            this.inputKey = String.format("ELE_G_LINK_IN_%s_%s_%s", eventPointId, inputType, eventNo);
            this.glinkBound = stringRedisTemplate.boundSetOps(this.inputKey);
        }

        public EleGlink(Integer eventPointId, String inputType, Integer eventNo, Integer gLinkageId) {
            this.gLinkageId = gLinkageId;
            this.inputKey = String.format("ELE_G_LINK_IN_%s_%s_%s", eventPointId, inputType, eventNo);
            this.glinkBound = stringRedisTemplate.boundSetOps(this.inputKey);
        }

        public boolean linkIsNotEmpty() {
            boolean existKey = stringRedisTemplate.hasKey(inputKey);
            boolean hasElement = glinkBound.size() > 0;
            return existKey && hasElement;
        }

        public Set<String> getSet() {
            return glinkBound.members();
        }

        /**
         * Removes one linkage id key from this input set only; the linkage value and its reverse
         * set stay in place.
         */
        public void remove(String linkIdKey) {
            glinkBound.remove(linkIdKey);
        }

        public boolean existLinkIsEmpty() {

            boolean existKey = stringRedisTemplate.hasKey(inputKey);
            boolean isEmpty = glinkBound.size() == 0;
            return existKey && isEmpty;
        }

        /**
         * Deletes the whole input set; the ELE_G_LINK_ID_{id}_ reverse sets that name it are left
         * as they are.
         */
        public void destroy() {
            stringRedisTemplate.delete(inputKey);
        }

        /**
         * Links both ways: the linkage key joins this input set and this input key joins
         * ELE_G_LINK_ID_{id}_, which unloadGLink walks to detach the linkage from every input.
         * Returns true when no linkage value is stored yet, telling the caller to write it with
         * set(EleGlobalLinkage); with id 5 the keys are ELE_G_LINK_ID_5 and ELE_G_LINK_ID_5_.
         */
        public boolean saveKey() {
            String gLinkageKey = String.format("ELE_G_LINK_ID_%s", gLinkageId);
            glinkBound.add(gLinkageKey);
            stringRedisTemplate.opsForSet().add(gLinkageKey + "_", inputKey);//方便删除
            return !stringRedisTemplate.hasKey(gLinkageKey);
        }

        public void set(EleGlobalLinkage gLinkage) {
            String gLinkageKey = String.format("ELE_G_LINK_ID_%s", gLinkageId);
            globalLinkageTemplate.opsForValue().set(gLinkageKey, gLinkage);
        }

        public void set(EleGlobalLinkageOutput output) {
            // The key is per linkage, output id and output type; linkage 5 with output 12 of type
            // EleFloor gives ELE_G_LINK_OUT_5_12_EleFloor, so writing the same output twice
            // overwrites it.
            String outputKey = String.format("ELE_G_LINK_OUT_%s_%s_%s", gLinkageId, output.getOutputId(), output.getOutputType());
            globalLinkageOutputTemplate.opsForValue().set(outputKey, output);
        }

        public void set(EleGlobalLinkageMedia media) {
            // One key per media id under the linkage, so a repeated id overwrites the earlier
            // entry.
            String mediaKey = String.format("ELE_G_LINK_MEDIA_%s_%s", gLinkageId, media.getId());
            globalLinkageMediaTemplate.opsForValue().set(mediaKey, media);
        }

        public void set(EleGlobalLinkageVid vid) {
            String vidKey = String.format("ELE_G_LINK_VID_%s_%s", gLinkageId, vid.getId());
            globalLinkageVidTemplate.opsForValue().set(vidKey, vid);
        }
    }

    @Override
    public EleGlink getEleGlink(Integer eventPointId, String inputType, Integer eventNo) {
        return new EleGlink(eventPointId, inputType, eventNo);
    }

    @Override
    public boolean existGlink(String linkIdKey) {
        // Takes a full key such as ELE_G_LINK_ID_5, not a bare id.
        return stringRedisTemplate.hasKey(linkIdKey);
    }

    @Override
    public EleGlink getEleGlink(Integer eventPointId, String inputType, Integer eventNo, Integer gLinkageId) {
        return new EleGlink(eventPointId, inputType, eventNo, gLinkageId);
    }

    @Override
    public EleGlobalLinkage getGLinkage(String linkIdKey) {
        // Returns null when the key is absent.
        return globalLinkageTemplate.opsForValue().get(linkIdKey);
    }

    /**
     * Builds the output, media and video lists of one linkage by pattern lookup; when the linkage
     * value key is absent, an EleGLinkOutInfo with nothing set comes back.
     */
    @Override
    public EleGLinkOutInfo getGLinkOutInfo(Integer linkId) {
        String gLinkageKey = String.format("ELE_G_LINK_ID_%s", linkId);
        // The * wildcards match any output id and type; the underscore after the id keeps linkage
        // 5 from matching keys of linkage 55.
        String outputKey = String.format("ELE_G_LINK_OUT_%s_%s_%s", linkId, "*", "*");
        String mediaKey = String.format("ELE_G_LINK_MEDIA_%s_%s", linkId, "*");
        String vidKey = String.format("ELE_G_LINK_VID_%s_%s", linkId, "*");
        EleGLinkOutInfo linkOutInfo = new EleGLinkOutInfo();

        if (existGlink(gLinkageKey)) {
            linkOutInfo.setName(getGLinkage(gLinkageKey).getName());
            // keys runs a Redis KEYS match over the whole keyspace, once for each of the three
            // patterns.
            Set<String> outputKeySet = stringRedisTemplate.keys(outputKey);
            if (outputKeySet != null) {
                List<EleGlobalLinkageOutput> outputList = new ArrayList<>();
                for (String output : outputKeySet) {
                    outputList.add(globalLinkageOutputTemplate.opsForValue().get(output));
                }
                linkOutInfo.setOutputList(outputList);
            }
            Set<String> mediaKeySet = stringRedisTemplate.keys(mediaKey);
            if (mediaKeySet != null) {
                List<EleGlobalLinkageMedia> mediaList = new ArrayList<>();
                for (String media : mediaKeySet) {
                    mediaList.add(globalLinkageMediaTemplate.opsForValue().get(media));
                }
                linkOutInfo.setMediaList(mediaList);
            }
            Set<String> vidKeySet = stringRedisTemplate.keys(vidKey);
            if (vidKeySet != null) {
                List<EleGlobalLinkageVid> vidList = new ArrayList<>();
                for (String vid : vidKeySet) {
                    vidList.add(globalLinkageVidTemplate.opsForValue().get(vid));
                }
                linkOutInfo.setVidList(vidList);
            }
        }
        return linkOutInfo;
    }

    /**
     * Removes everything stored for one linkage: its value, its id key in every input set listed
     * in the reverse set, the reverse set itself, and all output, media and video keys.
     */
    @Override
    public void unloadGLink(Integer linkId) {
        String gLinkageKey = String.format("ELE_G_LINK_ID_%s", linkId);
        String gLinkageForSaveInputKey = gLinkageKey + "_";//方便删除
        String outputKey = String.format("ELE_G_LINK_OUT_%s_%s_%s", linkId, "*", "*");
        String mediaKey = String.format("ELE_G_LINK_MEDIA_%s_%s", linkId, "*");
        String vidKey = String.format("ELE_G_LINK_VID_%s_%s", linkId, "*");

        //移除和删除关联(包括有效的)
        if (stringRedisTemplate.hasKey(gLinkageKey)) {
            stringRedisTemplate.delete(gLinkageKey);
        }
        if (stringRedisTemplate.hasKey(gLinkageForSaveInputKey)) {
            Set<String> inputKeys = stringRedisTemplate.opsForSet().members(gLinkageForSaveInputKey);
            // Input sets already deleted, for example by destroy or delLink, are skipped by the
            // hasKey check.
            for (String inputKey : inputKeys) {
                if (stringRedisTemplate.hasKey(inputKey)) {
                    stringRedisTemplate.opsForSet().remove(inputKey, gLinkageKey);
                }
            }
            // Deleted only after the walk, since it is the sole record of which input sets name
            // this linkage.
            stringRedisTemplate.delete(gLinkageForSaveInputKey);
        }

        //删除输出及媒体
        Set<String> outputKeySet = stringRedisTemplate.keys(outputKey);
        stringRedisTemplate.delete(outputKeySet);
        Set<String> mediaKeySet = stringRedisTemplate.keys(mediaKey);
        stringRedisTemplate.delete(mediaKeySet);
        Set<String> vidKeySet = stringRedisTemplate.keys(vidKey);
        stringRedisTemplate.delete(vidKeySet);
    }

    /**
     * 删除联动
     *
     * @param device
     */
    @Override
    public void delLink(EleDevice device) {
        // Matches every input set of this device with type EleDevice and any event number, for
        // example ELE_G_LINK_IN_9_EleDevice_* for device 9; the linkage values and reverse sets
        // stay.
        String inputKey = String.format("ELE_G_LINK_IN_%s_%s_%s", device.getId(), EleDevice.class.getSimpleName(), "*");
        Set<String> inputKeySet = stringRedisTemplate.keys(inputKey);
        stringRedisTemplate.delete(inputKeySet);
    }

    /**
     * 删除楼层联动
     *
     * @param floor
     */
    @Override
    public void delLink(EleFloor floor) {
        // Deletes, across all linkages, the output entries that target this floor with type
        // EleFloor, for example ELE_G_LINK_OUT_*_4_EleFloor for floor 4.
        String outputKey = String.format("ELE_G_LINK_OUT_%s_%s_%s", "*", floor.getId(), EleFloor.class.getSimpleName());
        Set<String> outputKeySet = stringRedisTemplate.keys(outputKey);
        stringRedisTemplate.delete(outputKeySet);
    }


}
